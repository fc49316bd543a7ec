/*
 * Supplies ViewPager pages, one per CategoryItem series, each holding a GridView of the series'
 * sub-items. instantiateItem inflates a fresh page, builds its GridItemAdapter and posts a
 * GridLoadTask to the handler. The grid therefore gets its adapter and click listener, and the
 * spinner is hidden, only after the page has been added. Pages are their own key objects, and no
 * state is saved.
 */
package cn.com.mm.ui.pad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import cn.com.mm.R;
import cn.com.mm.bean.CategoryItem;

import java.util.List;

public final class GridPagerAdapter extends PagerAdapter {
	/**
	 * Package-visible so GridItemClickListener can start the next activity from it.
	 */
	Context context;
	private List items;
	private ViewPager pager;
	private Handler handler; 
	
	
	public GridPagerAdapter(Context context, List items, ViewPager pager, Handler handler) {
		this.context = context;
		this.items = items;
		this.pager = pager;
		this.handler = handler;
	}
	
	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View)object);
	}

	@Override
	public final void finishUpdate(View container) {
		
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object instantiateItem(View container, final int position) {
		// A null or empty list gives no page and adds nothing to the container.
		if (items == null || items.isEmpty())
			return null;
		
		View gridView = LayoutInflater.from(context).inflate(R.layout.type_pad_grid, null);
		GridHolder holder = new GridHolder(this);
		holder.grid = (GridView) gridView.findViewById(R.id.type_pad_grid);
		holder.progress = (ProgressBar) gridView.findViewById(R.id.type_pad_progress);
		// Fully transparent, so the page background shows through.
		holder.grid.setBackgroundColor(Color.TRANSPARENT);
		gridView.setTag(holder);
		
		
		CategoryItem series = (CategoryItem) items.get(position);
		// The same handler is shared with the grid adapter, which posts its progress hiders to it.
		GridItemAdapter adapter = new GridItemAdapter(context, series.getSubItems(), holder.grid, handler);
		handler.post(new GridLoadTask(this, holder, adapter, series));
		
		((ViewPager) container).addView(gridView);
		return gridView;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void startUpdate(View container) {

	}
}
