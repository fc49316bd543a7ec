/*
 * Always has three items: 0 is the previous arrow, 1 the contents button and 2 the next arrow, and
 * each getView call builds a new ImageView. The constructor sets the arrow states from the start
 * position, setPrevEnabled and setNextEnabled redraw the icons through notifyDataSetChanged, and
 * setPosition changes only the page the arrows step from.
 */
package cn.com.mm.ui.phone.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.mm.R;
import cn.com.mm.bean.AlbumBean;
import cn.com.mm.ui.phone.view.album.MyViewGroup;

import java.util.List;

/**
 * The album viewer's bottom toolbar: previous page, contents, next page. The arrows page the
 * viewer from the current position and are greyed where there is no page that way; contents runs
 * the listener it is given.
 */
public final class PicPagerAdapter extends BaseAdapter {
	private final Activity activity;
	private final List items;
	private final View.OnClickListener contentsListener;
	private MyViewGroup container;
	private AlbumBean dataSource;
	private int position;
	private boolean prevEnabled;
	private boolean nextEnabled;

	public PicPagerAdapter(Activity activity, int position, MyViewGroup container, List items,
			View.OnClickListener contentsListener) {
		this.activity = activity;
		this.position = position;
		this.container = container;
		this.items = items;
		this.contentsListener = contentsListener;
		prevEnabled = position > 0;
		// With five items and position 4, prev is enabled and next is not, since 4 is not below 4.
		nextEnabled = position < items.size() - 1;
	}

	public final void setPosition(int position) {
		this.position = position;
	}

	public final void setDataSource(AlbumBean dataSource) {
		this.dataSource = dataSource;
	}

	public final void setContainer(MyViewGroup container) {
		this.container = container;
	}

	public final void setPrevEnabled(boolean enabled) {
		prevEnabled = enabled;
		notifyDataSetChanged();
	}

	public final void setNextEnabled(boolean enabled) {
		nextEnabled = enabled;
		notifyDataSetChanged();
	}

	public final int getCount() {
		return 3;
	}

	public final Object getItem(int i) {
		return i;
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int i, View view, ViewGroup parent) {
		ImageView icon = new ImageView(activity);
		if (i == 1) {
			icon.setImageResource(R.drawable.toolbar_content);
			icon.setOnClickListener(contentsListener);
			return icon;
		}
		// Item 0 steps one page back and item 2 steps one page forward.
		final int step = i == 0 ? -1 : 1;
		boolean enabled = i == 0 ? prevEnabled : nextEnabled;
		if (i == 0) {
			icon.setImageResource(enabled ? R.drawable.toolbar_left : R.drawable.toolbar_left_false);
		} else {
			icon.setImageResource(enabled ? R.drawable.toolbar_right : R.drawable.toolbar_right_false);
		}
		// A disabled arrow does nothing when clicked, because of the isEnabled check in the
		// listener.
		icon.setEnabled(enabled);
		icon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (v.isEnabled()) {
					// position is read at click time, so a later setPosition changes the target
					// without rebuilding the icon; loading starts before the scroll reaches the
					// page.
					container.loadPageAsync(position + step);
					container.scrollToPage(position + step);
				}
			}
		});
		return icon;
	}
}
