/*
 * Shows one thumbnail per CategoryItem in a GridView. getView rewrites the item's URL, tags the
 * ImageView with the result and asks ImageLoader for it. A bitmap that is ready is set directly.
 * Otherwise GridImageCallback2 looks the view up in the grid by that tag when the bitmap arrives.
 * No size or progress layout is handled here.
 */
package cn.com.mm.ui.pad.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.com.mm.R;
import cn.com.mm.bean.CategoryItem;
import cn.com.mm.callback.ImageLoader;

import java.util.List;

public final class GridAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private ImageLoader loader;
	GridView grid;

	public GridAdapter(Context context, List items, GridView gridView) {
	    super();
		this.context = context;
		this.items = items;
		this.grid = gridView;
		this.loader = new ImageLoader();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (items == null || items.isEmpty()) {
			return null;
		} else {
			GridViewHolder viewHolder = null;
			// A recycled view keeps its holder in its tag, so the ImageView lookup runs once per
			// inflated view.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.grid_main_item, null);
				viewHolder = new GridViewHolder(this);
				viewHolder.image = (ImageView) convertView.findViewById(R.id.grid_main_item_image);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (GridViewHolder) convertView.getTag();
			}
			CategoryItem categoryItem = (CategoryItem) items.get(position);
		    // Every "thumb" becomes "210x", so ".../thumb/a.jpg" turns into ".../210x/a.jpg". The
		    // tag and the loader request both use this rewritten string, which lets the callback's
		    // lookup match.
		    String thumbUrl = categoryItem.getUrl().replace("thumb", "210x");
			viewHolder.image.setTag(thumbUrl);
			Bitmap bitmap = loader.loadBitmapAsync(
					thumbUrl,
					new GridImageCallback2(this));
			// With no ready bitmap, a reused ImageView keeps showing its previous image until the
			// callback sets the new one.
			if (bitmap != null && !bitmap.isRecycled())
				viewHolder.image.setImageBitmap(bitmap);
			return convertView;
		}
	}

}
