package cn.com.mm.ui.pad.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import cn.com.mm.callback.BitmapCallback;

final class GalleryImageCallback implements BitmapCallback {
	GalleryImageCallback(GalleryAdapter galleryadapter, RelativeLayout r) {
		this.owner = galleryadapter;
		this.layout = r;
	}

	private final RelativeLayout layout;
	final GalleryAdapter owner;

	@Override
	public final void onBitmapSaved(Bitmap bitmap, String s) {
		// A view rebound to another URL carries another tag, so a late bitmap is not shown there.
		ImageView imageview = (ImageView) owner.gallery.findViewWithTag(s);
		if (imageview != null && bitmap != null && !bitmap.isRecycled()) {
			// 526 px wide, height by ratio: a 2104x1000 bitmap gives factor 0.25 and height 250.
			float f = 526F / (float) bitmap.getWidth();
			int i = (int) ((float) bitmap.getHeight() * f);
			LayoutParams layoutparams = new LayoutParams(526,
					i);
			imageview.setLayoutParams(layoutparams);
			imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
			imageview.setImageBitmap(bitmap);
			owner.handler.post(new GalleryCallbackHideTask(this, layout));
		}
	}
}
