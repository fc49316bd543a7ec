/*
 * Image-load callback that stores a non-null, non-recycled bitmap as the owning ShareDialog's
 * WeChat thumbnail; the URL is ignored.
 */
package cn.com.mm.ui.daily.share;

import android.graphics.Bitmap;

import cn.com.mm.callback.BitmapCallback;

final class ThumbnailLoadCallback implements BitmapCallback {
	final ShareDialog owner;

	ThumbnailLoadCallback(ShareDialog shareDialog) {
		owner = shareDialog;
	}

	@Override
	public void onBitmapSaved(Bitmap bitmap, String url) {
		if (bitmap != null && ! bitmap.isRecycled())
			owner.thumbnail = bitmap;
	}
}
