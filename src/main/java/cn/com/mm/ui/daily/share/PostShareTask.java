/*
 * Sends the title, URL and edited summary, plus the image URL when there is one, to
 * share/add_share through the screen's qqAuth, then reports to ShareResultRunnable on the screen's
 * handler.
 */
package cn.com.mm.ui.daily.share;

import android.os.Bundle;

/**
 * Shares the article to QQ Zone (share/add_share) with the signed-in session.
 */
final class PostShareTask implements Runnable {
	final ShareActivity activity;

	PostShareTask(ShareActivity shareActivity) {
		activity = shareActivity;
	}

	@Override
	public void run() {
		boolean success;
		try {
			Bundle params = new Bundle();
			params.putString("title", activity.content);
			params.putString("url", activity.url);
			params.putString("summary", activity.contentEditText.getText().toString());
			if (activity.imageUrl != null) {
				params.putString("images", activity.imageUrl);
			}
			activity.qqAuth.request("share/add_share", params, "POST");
			// Success only means that request returned without throwing; its response is not
			// examined.
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
		activity.handler.post(new ShareResultRunnable(activity, success, "qqzone", "QQZone"));
	}
}
