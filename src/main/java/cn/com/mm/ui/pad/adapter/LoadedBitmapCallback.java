/*
 * Late-bitmap callback for BannerPagerAdapter. It finds the ImageView tagged with the URL in the
 * adapter's pager and sizes it to 464 pixels wide at the bitmap's aspect ratio. It then shows the
 * bitmap and posts CallbackHideLayoutTask on the adapter's handler to hide the progress layout.
 */
package cn.com.mm.ui.pad.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import cn.com.mm.callback.BitmapCallback;

final class LoadedBitmapCallback implements BitmapCallback {
	LoadedBitmapCallback(BannerPagerAdapter owner, RelativeLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}

	private final RelativeLayout layout;
	final BannerPagerAdapter owner;

	@Override
	public final void onBitmapSaved(Bitmap bitmap, String url) {
		ImageView imageView = (ImageView) owner.pager.findViewWithTag(url);
		if (imageView != null && bitmap != null && !bitmap.isRecycled()) {
			// For example, a 928x600 bitmap gives a scale of 0.5 and a height of 300 at the fixed
			// width of 464.
			float scale = 464F / (float) bitmap.getWidth();
			int height = (int) ((float) bitmap.getHeight() * scale);
			LayoutParams params = new LayoutParams(464, height);
			imageView.setLayoutParams(params);
			imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
			imageView.setImageBitmap(bitmap);
			owner.handler.post(new CallbackHideLayoutTask(this, layout));
		}
	}
}
