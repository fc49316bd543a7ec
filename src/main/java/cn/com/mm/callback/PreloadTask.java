/*
 * Pool task behind ImageLoader.preloadBitmap: downloads and decodes one URL as BitmapLoadTask
 * does, but leaves the cache untouched. It picks how to report from the varargs flags it was
 * given.
 */
package cn.com.mm.callback;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import cn.com.mm.config.PathConfig;
import cn.com.mm.log.Md5Util;
import cn.com.mm.net.HttpUtil;

import java.io.File;

final class PreloadTask implements Runnable {
	ImageLoader owner;
	private final String url;
	private final boolean[] flags;
	private final BitmapCallback callback;

	PreloadTask(ImageLoader owner, String url, boolean[] isLoadFromResult, BitmapCallback callback) {
		this.owner = owner;
		this.url = url;
		this.flags = isLoadFromResult;
		this.callback = callback;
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

		// An empty flags array posts to the owner's current handler, the most recent
		// FallbackHandler, which may belong to a later preload call. Otherwise, or when no handler
		// is set, the callback runs here on the pool thread.
		if ((flags.length == 0) && (owner.handler != null)) {
			Message message = owner.handler.obtainMessage(0, bmp);
			owner.handler.sendMessage(message);
		} else {
			callback.onBitmapSaved(bmp, url);
		}
	}
}
