/*
 * Pool task behind ImageLoader.getLocalPathAsync: downloads the URL to the location that matches
 * the current storage state and posts that location's path to a StringHandler.
 */
package cn.com.mm.callback;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.com.mm.net.HttpUtil;

final class LocalPathTask implements Runnable {
	ImageLoader owner;
	private final String url;
	private final String fileName;
	private final String privateDir;
	private final String sdcardDir;
	private final Handler handler;

	LocalPathTask(ImageLoader owner, String url, String fileName, String privateDir, String sdcardDir, Handler handler) {
		this.owner = owner;
		this.url = url;
		this.fileName = fileName;
		this.privateDir = privateDir;
		this.sdcardDir = sdcardDir;
		this.handler = handler;
	}

	public final void run() {
		String localPath = null;
		// Storage state is checked again here, so it can differ from the check getLocalPathAsync
		// made before queuing this task.
		if (!ImageLoader.isSdCardMounted()) {
			try {
				if (url != null) {
					HttpUtil.downloadToFilesDir(url, fileName);
					// Set only when the download call returns without throwing; a null URL or a
					// failure posts null.
					localPath = privateDir;
				}
			} catch (Exception e) {
				Log.e("download error", e.getMessage() + "");
			}
		} else {
			try {
				if (url != null) {
					HttpUtil.downloadFile(url, sdcardDir);
					localPath = sdcardDir;
				}
			} catch (Exception e) {
				Log.e("download error", e.getMessage() + "");
			}
		}
		Message message = handler.obtainMessage(0, localPath);
		this.handler.sendMessage(message);
	}
}
