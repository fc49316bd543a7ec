/*
 * Posts the user's text, plus the image part if one was prepared, as a new status, using the token
 * and secret saved in the "sina" preferences. A returned status posts a success toast and finishes
 * the edit activity; any exception posts SendFailedToast instead.
 */
package cn.com.mm.weibo.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.com.mm.weibo.Status;
import cn.com.mm.weibo.logic.MainService;

import java.net.URLEncoder;

final class SinaEditPostTask implements Runnable {

	final SINAWeiboEditAct editActivity;

	private final String content;

	SinaEditPostTask(SINAWeiboEditAct activity, String content) {
		this.editActivity = activity;
		this.content = content;
	}

	@Override
	public void run() {
		try {
			System.setProperty("weibo4j.oauth.consumerKey", "YOUR_CONSUMER_KEY");
			System.setProperty("weibo4j.oauth.consumerSecret", "YOUR_CONSUMER_SECRET");
			SharedPreferences prefs = editActivity.getSharedPreferences("sina", Context.MODE_PRIVATE);
			// Missing preferences yield empty strings, which are still passed to setToken.
			String token = prefs.getString("token", "");
			String tokenSecret = prefs.getString("tokenSecret", "");
			MainService.weibo.setToken(token, tokenSecret);
			Status status = null;

			if (null != editActivity.imagePart) {
				try {
					// Only the image upload sends URL-encoded UTF-8 text; the text-only calls pass
					// content unchanged.
					status = MainService.weibo.uploadStatus(URLEncoder.encode(this.content, "utf-8"), editActivity.imagePart);
				} catch (OutOfMemoryError e) {
					// fall back to posting the text without the image
					try {
						// Running out of memory during the upload retries as a text-only post; a
						// second OutOfMemoryError leaves status null.
						status = MainService.weibo.updateStatus(this.content);
					} catch (OutOfMemoryError e1) {
					}
				}
			} else {
				status = MainService.weibo.updateStatus(this.content);
			}
			// A null status finishes nothing and shows no message, leaving the screen open.
			if (status != null) {
				editActivity.handler.post(new SinaEditPostToast(this));
				editActivity.finish();
			}
		} catch (Exception e) {
			Log.e("error", e.getMessage() + "");
			editActivity.handler.post(new SendFailedToast(editActivity));
		}
	}
}
