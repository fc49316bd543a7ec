/*
 * Async bitmap callback for the edit screen's preview: a non-null, unrecycled bitmap is shown and
 * compressed into the "pic" image part that SinaEditPostTask uploads.
 */
package cn.com.mm.weibo.ui;

import android.graphics.Bitmap;

import cn.com.mm.callback.BitmapCallback;
import cn.com.mm.cache2.BitmapUtils;
import cn.com.mm.weibo.api.ImagePart;

final class SinaEditImageCallback implements BitmapCallback {

	final SinaEditImageLoader loader;

	SinaEditImageCallback(SinaEditImageLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onBitmapSaved(Bitmap bitmap, String url) {
		synchronized (this) {
			if (null != bitmap && !bitmap.isRecycled()) {
				loader.task.editActivity.previewImage.setImageBitmap(bitmap);
				byte[] data = BitmapUtils.compressToBytes(bitmap);
				// No image part is built if compression returns null.
				if (data != null) {
					try {
						loader.task.editActivity.imagePart = new ImagePart("pic", data);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
