/*
 * Runs through the editor's handler to set up the compose screen. It finds the preview view and
 * fills the text box with the preset content. When an image URL is given, it loads that image for
 * the preview and the post; with no URL, the preview is hidden.
 */
package cn.com.mm.weibo.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.com.mm.R;
import cn.com.mm.cache2.BitmapUtils;
import cn.com.mm.cache2.LocalFileUtils;
import cn.com.mm.weibo.api.ImagePart;

final class ImageLoadTask implements Runnable {
	ImageLoadTask(ImagePostScheduler scheduler) {
		this.scheduler = scheduler;
	}

	final ImagePostScheduler scheduler;

	@Override
	public final void run() {
		// The preview has to be looked up first, because both this task and ImageLoadCallback set
		// its bitmap.
		this.scheduler.editor.previewImage = (ImageView) this.scheduler.editor
				.findViewById(R.id.preview_img);
		this.scheduler.editor.contentEdit
				.setText(this.scheduler.editor.content);

		// 需要往微博里加入图片
		if (null != this.scheduler.editor.imageUrl) {
			String localFilename = LocalFileUtils
					.getLocalFilePath(this.scheduler.editor.imageUrl);
			// When loadBitmapAsync hands back a usable bitmap directly, it is used here.
			// ImageLoadCallback does the same work when the load reports back.
			Bitmap b = this.scheduler.editor.imageLoader.loadBitmapAsync(
					this.scheduler.editor.imageUrl,
					new ImageLoadCallback(this));
			if (b != null && !b.isRecycled()) {
				this.scheduler.editor.previewImage.setImageBitmap(b);
				byte[] img = BitmapUtils.compressToBytes(b);
				try {
					this.scheduler.editor.imagePart = new ImagePart("pic", img);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// With no image URL the post carries no picture from this task, and imagePart is left
			// untouched.
			this.scheduler.editor.previewImage.setVisibility(View.GONE);
		}
	}
}
