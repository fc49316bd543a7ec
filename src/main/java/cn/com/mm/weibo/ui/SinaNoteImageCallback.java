/*
 * Async bitmap callback for the note edit screen: a non-null, unrecycled bitmap is shown in the
 * preview and compressed into the "pic" image part used when posting.
 */
package cn.com.mm.weibo.ui;

import android.graphics.Bitmap;

import cn.com.mm.callback.BitmapCallback;
import cn.com.mm.cache2.BitmapUtils;
import cn.com.mm.weibo.api.ImagePart;

final class SinaNoteImageCallback implements BitmapCallback {

	final SinaNoteImageLoader loader;

	SinaNoteImageCallback(SinaNoteImageLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onBitmapSaved(Bitmap bitmap, String url) {
		synchronized (this) {
			if (null != bitmap && !bitmap.isRecycled()) {
				loader.task.noteActivity.previewImage.setImageBitmap(bitmap);
				byte[] data = BitmapUtils.compressToBytes(bitmap);
				try {
					// If ImagePart construction throws, the exception is printed and imagePart
					// keeps its previous value.
					loader.task.noteActivity.imagePart = new ImagePart("pic", data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
