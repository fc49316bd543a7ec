/*
 * Late-bitmap callback for GridWithHeaderAdapter. It finds the ImageView in the grid tagged with
 * the URL and sets the bitmap, but only if that view still exists and the bitmap isn't recycled.
 */
package cn.com.mm.ui.pad.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.callback.BitmapCallback;

final class GridHeaderImageCallback implements BitmapCallback {
	GridHeaderImageCallback(GridWithHeaderAdapter owner) {
		this.owner = owner;
	}

	final GridWithHeaderAdapter owner;

	@Override
	public final void onBitmapSaved(Bitmap bitmap, String url) {
		ImageView imageView = (ImageView) owner.grid.findViewWithTag(url);
		if (imageView != null && bitmap != null && !bitmap.isRecycled()) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
