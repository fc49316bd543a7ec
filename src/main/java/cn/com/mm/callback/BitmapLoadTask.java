/*
 * Runs on ImageLoader's thread pool to download one URL and then decode it. The file goes to the
 * private files directory or to the image directory, depending on whether external storage is
 * mounted at that moment. A decoded, unrecycled bitmap is stored in the owner's soft-reference
 * cache under the URL. The result is posted to the handler even when it is null.
 */
package cn.com.mm.callback;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.com.mm.config.PathConfig;
import cn.com.mm.log.Md5Util;
import cn.com.mm.net.HttpUtil;

import java.io.File;
import java.lang.ref.SoftReference;

final class BitmapLoadTask implements Runnable {
	ImageLoader owner;
	private final String url;
	private final Handler handler;

	BitmapLoadTask(ImageLoader owner, String url, Handler handler) {
		this.owner = owner;
		this.url = url;
		this.handler = handler;
	}

	public final void run() {
		Bitmap bmp = null;
		if (!ImageLoader.isSdCardMounted()) {
			try {
				if (url != null) {
					String fileName = Md5Util.hash(url);
					HttpUtil.downloadToFilesDir(url, fileName);
				}
				bmp = ImageLoader.readInternalBitmap(url);
			} catch (Exception e) {
				Log.e("download error", e.getMessage() + "");
			}
		} else {
			try {
				if (url != null) {
					String fileName = Md5Util.hash(url);
					String filePath = PathConfig.imageDir + File.separator
							+ fileName;

					HttpUtil.downloadFile(url, filePath);
				}
				bmp = ImageLoader.readSdCardBitmap(url);
			} catch (Exception e) {
				Log.e("download error", e.getMessage() + "");
			}
		}
		if (bmp != null && !bmp.isRecycled()) {
			// Locks the owner, the same monitor getCachedBitmap synchronizes on, so cache writes
			// here never interleave with reads there.
			synchronized (owner) {
				owner.cache.put(url, new SoftReference(bmp));
			}
		}
		Message message = handler.obtainMessage(0, bmp);
		this.handler.sendMessage(message);
	}
}
