/*
 * Builds a new ImageView for each thumbnail on every getView call, tags it with the thumb URL and
 * shows a loading drawable until ImageLoader supplies the bitmap, either returned at once or
 * delivered through the callback.
 */
package cn.com.mm.ui.phone.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.mm.R;
import cn.com.mm.bean.ImageItem;
import cn.com.mm.callback.BitmapCallback;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.ui.pad.view.ViewPagerExt;
import cn.com.mm.ui.phone.PicActivity;

import java.util.List;

/**
 * The gallery's thumbnail strip: one thumbnail per photo; a tap turns the main pager to it.
 */
public final class PicThumbAdapter extends BaseAdapter {
	private final PicActivity activity;
	private final List items;
	private final ViewPagerExt mainPager;
	private final ImageLoader loader = new ImageLoader();

	public PicThumbAdapter(PicActivity activity, List items, ViewPagerExt mainPager, Handler handler) {
		this.activity = activity;
		this.items = items;
		this.mainPager = mainPager;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int i) {
		return items.get(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(final int i, View view, final ViewGroup parent) {
		String url = ((ImageItem) items.get(i)).getThumbUrl();
		ImageView icon = new ImageView(activity);
		// The tag is set before the load starts so the callback can match this view.
		icon.setTag(url);
		icon.setImageResource(R.drawable.loading_small);
		icon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// false turns the pager straight to photo i without the scrolling animation.
				mainPager.setCurrentItem(i, false);
			}
		});
		Bitmap bitmap = loader.loadBitmapAsync(url, new BitmapCallback() {
			public void onBitmapSaved(Bitmap bitmap, String urlStr) {
				// The thumbnail is found by tag in the strip when the load ends; if it is no
				// longer there the result is null and nothing is drawn.
				ImageView thumb = (ImageView) parent.findViewWithTag(urlStr);
				if (thumb != null && bitmap != null && !bitmap.isRecycled()) {
					thumb.setImageBitmap(bitmap);
				}
			}
		});
		if (bitmap != null) {
			icon.setImageBitmap(bitmap);
		}
		return icon;
	}
}
