/*
 * Pages an album's pictures in a ViewPagerExt: each page is an ImageView tagged with its picture's
 * URL and using this adapter as click listener. Pictures come from ImageLoader; one already
 * available is set when the page is built, and onBitmapSaved later finds a page by its URL tag
 * within the pager. A tap starts DailyTouchPicAct with the picture's URL and thumbnail URL, where
 * it can be zoomed.
 */
package cn.com.mm.ui.daily.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.mm.bean.ImageItem;
import cn.com.mm.callback.BitmapCallback;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.ui.daily.activity.DailyTouchPicAct;
import cn.com.mm.ui.pad.view.ViewPagerExt;

import java.util.List;

/**
 * One page per picture of an album, showing the picture (ImageItem.getUrl()). A tap opens it
 * alone in DailyTouchPicAct, where it can be zoomed.
 */
public final class PicPagerAdapter extends PagerAdapter implements BitmapCallback, View.OnClickListener {
	private final Context context;
	private final List pics;
	private final ViewPagerExt pager;
	private final ImageLoader imageLoader = new ImageLoader();

	public PicPagerAdapter(Context context, List pics, ViewPagerExt pager, Handler handler, AdapterCallback callback) {
		this.context = context;
		this.pics = pics;
		this.pager = pager;
	}

	@Override
	public final int getCount() {
		return pics.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		ImageItem pic = (ImageItem) pics.get(position);
		ImageView page = new ImageView(context);
		page.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// This tag is the only link between a page and a late-arriving bitmap in onBitmapSaved.
		page.setTag(pic.getUrl());
		page.setOnClickListener(this);
		page.setImageBitmap(imageLoader.loadBitmapAsync(pic.getUrl(), this));
		container.addView(page);
		return page;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		// The adapter keeps no list of pages, so removing the view is all the cleanup; a bitmap
		// that arrives afterwards finds no page and is dropped.
		container.removeView((View) object);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/** A loaded picture goes to the page that still shows it. */
	@Override
	public final void onBitmapSaved(Bitmap bitmap, String url) {
		View page = pager.findViewWithTag(url);
		if (page != null && bitmap != null && !bitmap.isRecycled()) {
			((ImageView) page).setImageBitmap(bitmap);
		}
	}

	@Override
	public final void onClick(View page) {
		// The picture is taken from the pager's current position, not from the tapped view's tag.
		ImageItem pic = (ImageItem) pics.get(pager.getCurrentItem());
		Intent intent = new Intent(context, DailyTouchPicAct.class);
		intent.putExtra("url", pic.getUrl());
		intent.putExtra("thumb_url", pic.getThumbUrl());
		context.startActivity(intent);
	}
}
