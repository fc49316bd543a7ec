/*
 * Runs on the note activity's handler to fill SINAWeiboEditAct_note: binds the preview ImageView,
 * sets the editor to the stored content, and loads the image at imageUrl when present. A bitmap
 * returned at once is shown and compressed into the "pic" image part here; later arrivals are
 * handled the same way by SinaNoteImageCallback. Without an imageUrl the preview is hidden.
 */
package cn.com.mm.weibo.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.com.mm.R;
import cn.com.mm.cache2.BitmapUtils;
import cn.com.mm.cache2.LocalFileUtils;
import cn.com.mm.weibo.api.ImagePart;

final class SinaNoteImageLoader implements Runnable {

	final SinaNoteLoadImageTask task;

	SinaNoteImageLoader(SinaNoteLoadImageTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.noteActivity.previewImage = (ImageView) task.noteActivity.findViewById(R.id.preview_img);
		task.noteActivity.contentEdit.setText(task.noteActivity.content);
		if (task.noteActivity.imageUrl != null) {
			LocalFileUtils.getLocalFilePath(task.noteActivity.imageUrl);
			Bitmap bitmap = task.noteActivity.imageLoader.loadBitmapAsync(task.noteActivity.imageUrl, new SinaNoteImageCallback(this));

			if (null != bitmap && !bitmap.isRecycled()) {
				task.noteActivity.previewImage.setImageBitmap(bitmap);
				byte[] data = BitmapUtils.compressToBytes(bitmap);
				try {
					// A failure here is only printed, leaving imagePart as it was.
					task.noteActivity.imagePart = new ImagePart("pic", data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			task.noteActivity.previewImage.setVisibility(View.GONE);
		}
	}
}
