/*
 * Sets the tab header's iconView from a bitmap delivered later, unless it is null or recycled; the
 * file argument is not read.
 */
package cn.com.mm.ui.pad;

import android.graphics.Bitmap;

import cn.com.mm.callback.BitmapCallback;

final class TabImageCallback implements BitmapCallback {
	final TabHeaderRunnable owner;

	TabImageCallback(TabHeaderRunnable owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onBitmapSaved(Bitmap bitmap, String file) {
		if (bitmap != null && !bitmap.isRecycled()) {
			owner.activity.iconView.setImageBitmap(bitmap);
		}
	}
}
