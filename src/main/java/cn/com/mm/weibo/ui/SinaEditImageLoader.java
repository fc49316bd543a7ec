/*
 * Runs on the edit activity's handler to fill SINAWeiboEditAct: binds the preview ImageView, puts
 * the stored content into the editor, and starts loading the image at imageUrl if there is one. A
 * bitmap the loader returns at once is shown and compressed into the "pic" image part here;
 * otherwise SinaEditImageCallback does the same when loading completes. With no imageUrl the
 * preview is hidden.
 */
package cn.com.mm.weibo.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.com.mm.R;
import cn.com.mm.cache2.BitmapUtils;
import cn.com.mm.cache2.LocalFileUtils;
import cn.com.mm.weibo.api.ImagePart;

final class SinaEditImageLoader implements Runnable {
	
	final SinaEditLoadImageTask task;

	SinaEditImageLoader(SinaEditLoadImageTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.editActivity.previewImage = (ImageView) task.editActivity.findViewById(R.id.preview_img);
		task.editActivity.contentEdit.setText(task.editActivity.content);
		if (task.editActivity.imageUrl != null) {
			LocalFileUtils.getLocalFilePath(task.editActivity.imageUrl);
			Bitmap bitmap = task.editActivity.imageLoader.loadBitmapAsync(task.editActivity.imageUrl, new SinaEditImageCallback(this));
			if (null != bitmap && !bitmap.isRecycled()) {
				task.editActivity.previewImage.setImageBitmap(bitmap);
				byte[] data = BitmapUtils.compressToBytes(bitmap);
				if (data != null) {
					try {
						// An ImagePart failure is only printed, so imagePart keeps its previous
						// value.
						task.editActivity.imagePart = new ImagePart("pic", data);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			task.editActivity.previewImage.setVisibility(View.GONE);
		}
	}
}
