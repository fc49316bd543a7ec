/*
 * Builds the add form from the stored Instapaper account, the page URL, the article title and the
 * edited text, sends it through InstapaperLoginTask.post, and reports to ShareResultRunnable on
 * the share screen's handler. Only status 201 counts as success.
 */
package cn.com.mm.ui.daily.share;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Saves the shared page to the stored Instapaper account (Simple API "add": 201 when added).
 */
final class InstapaperShareTask implements Runnable {
	final ShareActivity activity;

	InstapaperShareTask(ShareActivity shareActivity) {
		activity = shareActivity;
	}

	@Override
	public void run() {
		boolean success = false;
		try {
			String form = "username=" + URLEncoder.encode(activity.prefs.getString("instapaper_username", ""), "UTF-8")
					+ "&password=" + URLEncoder.encode(activity.prefs.getString("instapaper_password", ""), "UTF-8")
					+ "&url=" + URLEncoder.encode(activity.url == null ? "" : activity.url, "UTF-8")
					+ "&title=" + URLEncoder.encode(activity.content == null ? "" : activity.content, "UTF-8")
					+ "&selection=" + URLEncoder.encode(activity.contentEditText.getText().toString(), "UTF-8");
			success = InstapaperLoginTask.post("add", form) == HttpURLConnection.HTTP_CREATED;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Posted whether or not the request threw, so the share screen always gets a result.
		activity.handler.post(new ShareResultRunnable(activity, success, "instapaper", "Instapaper"));
	}
}
