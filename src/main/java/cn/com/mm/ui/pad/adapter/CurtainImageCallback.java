/*
 * Sets a finished cover bitmap on the ImageView in CurtainAdapter's list whose tag equals the URL;
 * nothing happens if no row matches or the bitmap is null or recycled.
 */
package cn.com.mm.ui.pad.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.callback.BitmapCallback;

final class CurtainImageCallback implements BitmapCallback {
	final CurtainAdapter adapter;

	CurtainImageCallback(CurtainAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onBitmapSaved(Bitmap bitmap, String url) {
		ImageView imageView = (ImageView) adapter.listView
				.findViewWithTag(url);
		if (imageView != null && bitmap != null && !bitmap.isRecycled()) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
