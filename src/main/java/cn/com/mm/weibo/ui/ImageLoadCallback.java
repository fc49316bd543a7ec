/*
 * Receives the result of the editor's async image load. A bitmap that is non-null and not recycled
 * is shown in the preview and compressed into a "pic" ImagePart for posting.
 */
package cn.com.mm.weibo.ui;

import android.graphics.Bitmap;

import cn.com.mm.cache2.BitmapUtils;
import cn.com.mm.callback.BitmapCallback;
import cn.com.mm.weibo.api.ImagePart;

final class ImageLoadCallback implements BitmapCallback {
	ImageLoadCallback(ImageLoadTask task) {
		this.task = task;
	}

	final ImageLoadTask task;

	@Override
	public final void onBitmapSaved(Bitmap b, String cacheFileName) {
		synchronized (this) {
			if (b != null && !b.isRecycled()) {
				this.task.scheduler.editor.previewImage.setImageBitmap(b);
				byte[] img = BitmapUtils.compressToBytes(b);
				try {
					this.task.scheduler.editor.imagePart = new ImagePart(
							"pic", img);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
