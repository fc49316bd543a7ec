package cn.com.mm.ui.pad.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import cn.com.mm.callback.BitmapCallback;

final class LoadedBitmapCallback implements BitmapCallback {
	LoadedBitmapCallback(BannerPagerAdapter bannerPagerAdapter, RelativeLayout r) {
		this.owner = bannerPagerAdapter;
		this.layout = r;
	}

	private final RelativeLayout layout;
	final BannerPagerAdapter owner;

	@Override
	public final void onBitmapSaved(Bitmap bitmap, String s) {
		// The view is found by its URL tag, so a page now tagged with another URL is left alone.
		ImageView imageview = (ImageView) owner.pager.findViewWithTag(s);
		if (imageview != null && bitmap != null && !bitmap.isRecycled()) {
			// Width is fixed at 464 px and height keeps the bitmap's ratio: a 928x600 bitmap gives
			// factor 0.5 and height 300.
			float f = 464F / (float) bitmap.getWidth();
			int i = (int) ((float) bitmap.getHeight() * f);
			LayoutParams layoutparams = new LayoutParams(464, i);
			imageview.setLayoutParams(layoutparams);
			imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
			imageview.setImageBitmap(bitmap);
			owner.handler.post(new CallbackHideLayoutTask(this, layout));
		}
	}
}
