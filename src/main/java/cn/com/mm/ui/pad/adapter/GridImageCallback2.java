/*
 * Late-bitmap callback for GridAdapter. It finds the grid ImageView tagged with the rewritten URL
 * and sets the bitmap if the view remains and the bitmap isn't recycled.
 */
package cn.com.mm.ui.pad.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.callback.BitmapCallback;

final class GridImageCallback2 implements BitmapCallback {
	GridImageCallback2(GridAdapter owner) {
		this.owner = owner;
	}

	final GridAdapter owner;

	@Override
	public final void onBitmapSaved(Bitmap bitmap, String url) {
		ImageView imageView = (ImageView) owner.grid.findViewWithTag(url);
		if (imageView != null && bitmap != null && !bitmap.isRecycled()) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
