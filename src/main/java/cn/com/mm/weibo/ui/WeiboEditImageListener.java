/*
 * Callback for TWeiboEditAct's image load. When a usable bitmap arrives, it shows the bitmap in
 * the preview and saves it as a PNG at the local path for the url plus ".png". It then points
 * imageFile at that file, which the send task checks before uploading.
 */
package cn.com.mm.weibo.ui;

import android.graphics.Bitmap;

import java.io.File;

import cn.com.mm.callback.BitmapCallback;
import cn.com.mm.cache2.BitmapUtils;
import cn.com.mm.cache2.LocalFileUtils;

final class WeiboEditImageListener implements BitmapCallback {
	final WeiboEditImageUpdater parent;
	WeiboEditImageListener(final WeiboEditImageUpdater parent) {
		this.parent = parent;
	}
	@Override
	public final void onBitmapSaved(Bitmap bitmap, String url) {
		synchronized (this) {
			// Null or recycled bitmaps are ignored, leaving the preview and imageFile unchanged.
			if(bitmap != null && !bitmap.isRecycled()) {
				parent.parent.activity.imageView.setImageBitmap(bitmap);
				final String fileName = LocalFileUtils.getLocalFilePath(url) + ".png";
				BitmapUtils.saveBitmap(bitmap, fileName);
				parent.parent.activity.imageFile = new File(fileName);
			}
		}

	}

}
