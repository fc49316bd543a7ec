/*
 * Handles a bitmap for MixedGalleryAdapter that arrives after getView has returned. It finds the
 * gallery ImageView still tagged with the URL and sizes it to 526 pixels wide at the bitmap's
 * aspect ratio. It then shows the bitmap and posts MixedGalleryCallbackHideTask to hide the
 * progress layout.
 */
package cn.com.mm.ui.pad.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import cn.com.mm.callback.BitmapCallback;

final class MixedGalleryImageCallback implements BitmapCallback {

	MixedGalleryImageCallback(MixedGalleryAdapter owner,
			RelativeLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}

	private final RelativeLayout layout;
	final MixedGalleryAdapter owner;

	@Override
	public final void onBitmapSaved(Bitmap bitmap, String url) {
		ImageView imageView = (ImageView) owner.gallery.findViewWithTag(url);
		// If the item's view was recycled to another URL, no view matches and the bitmap is
		// ignored.
		if (imageView != null && bitmap != null && !bitmap.isRecycled()) {
			float scale = 526F / (float) bitmap.getWidth();
			int height = (int) ((float) bitmap.getHeight() * scale);
			LayoutParams params = new LayoutParams(526, height);
			imageView.setLayoutParams(params);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageView.setImageBitmap(bitmap);
			owner.handler.post(new MixedGalleryCallbackHideTask(this, layout));
		}
	}
}
