/*
 * Sends the note text, and the image part when one exists, as a new status using the token and
 * secret stored in the "sina" preferences. A returned status posts a success toast and finishes
 * the activity; any exception posts SendFailedToast.
 */
package cn.com.mm.weibo.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.com.mm.weibo.Status;
import cn.com.mm.weibo.logic.MainService;

import java.net.URLEncoder;

final class SinaNotePostTask implements Runnable {

	final SINAWeiboEditAct_note noteActivity;

	private final String content;

	SinaNotePostTask(SINAWeiboEditAct_note activity, String content) {
		this.noteActivity = activity;
		this.content = content;
	}

	@Override
	public void run() {
		try {
			System.setProperty("weibo4j.oauth.consumerKey", "YOUR_CONSUMER_KEY");
			System.setProperty("weibo4j.oauth.consumerSecret", "YOUR_CONSUMER_SECRET");
			SharedPreferences prefs = noteActivity.getSharedPreferences("sina", Context.MODE_PRIVATE);
			// Absent preferences give empty strings, which are still handed to setToken.
			String token = prefs.getString("token", "");
			String tokenSecret = prefs.getString("tokenSecret", "");
			MainService.weibo.setToken(token, tokenSecret);
			Status status = null;

			if (null != noteActivity.imagePart) {
				try {
					// The image upload gets URL-encoded UTF-8 text, while the text-only calls send
					// content as is.
					status = MainService.weibo.uploadStatus(URLEncoder.encode(content, "utf-8"), noteActivity.imagePart);
				} catch (OutOfMemoryError e) {
					// fall back to posting the text without the image
					try {
						// An OutOfMemoryError on upload retries without the image; a second one
						// leaves status null.
						status = MainService.weibo.updateStatus(content);
					} catch (OutOfMemoryError e1) {
					}
				}
			} else {
				status = MainService.weibo.updateStatus(content);
			}
			// With a null status the activity stays open and no message is shown.
			if (status != null) {
				noteActivity.handler.post(new SinaNotePostToast(this));
				noteActivity.finish();
			}
		} catch (Exception e) {
			Log.e("error", "" + e.getMessage());
			noteActivity.handler.post(new SendFailedToast(noteActivity));
		}
	}
}
