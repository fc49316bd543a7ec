package cn.com.mm.ui.phone.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.mm.bean.AlbumBean;
import cn.com.mm.bean.ImageItem;
import cn.com.mm.callback.BitmapCallback;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.ui.pad.view.ViewPagerExt;
import cn.com.mm.ui.phone.PicActivity;

import java.util.List;

/**
 * The gallery's pages: one photo each, loaded in the background and found again by its URL tag.
 * A tap on a photo shows or hides the gallery's controls. The pager opens at the start index.
 */
public final class PicViewAdapter extends PagerAdapter {
	/** The page on screen; the page change listener keeps it. */
	public int currentPosition;
	private final PicActivity activity;
	private final List items;
	private final Handler handler;
	private final ImageLoader loader = new ImageLoader();
	private ViewPagerExt pager;
	private AlbumBean album;
	private boolean started;

	public PicViewAdapter(PicActivity activity, int startIndex, ViewPagerExt pager, List items, boolean flag,
			Handler handler) {
		this.activity = activity;
		this.currentPosition = startIndex;
		this.pager = pager;
		this.items = items;
		this.handler = handler;
	}

	public final void setAlbum(AlbumBean album) {
		this.album = album;
	}

	public final void setPager(ViewPagerExt pager) {
		this.pager = pager;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object instantiateItem(ViewGroup container, int position) {
		String url = ((ImageItem) items.get(position)).getImageUrl();
		ImageView view = new ImageView(activity);
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		view.setTag(url);
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.toggleControls();
			}
		});
		Bitmap bitmap = loader.loadBitmapAsync(url, new BitmapCallback() {
			public void onBitmapSaved(Bitmap bitmap, String urlStr) {
				ImageView page = (ImageView) pager.findViewWithTag(urlStr);
				if (page != null && bitmap != null && !bitmap.isRecycled()) {
					page.setImageBitmap(bitmap);
				}
			}
		});
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		}
		container.addView(view);
		return view;
	}

	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/** After the first pages are made, the pager moves to the start index. */
	public final void finishUpdate(ViewGroup container) {
		if (!started) {
			started = true;
			handler.post(new Runnable() {
				public void run() {
					pager.setCurrentItem(currentPosition, false);
				}
			});
		}
	}
}
