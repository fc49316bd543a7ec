/*
 * Posts the share text to Sina Weibo as a signed form with a single status field, reusing
 * QqWeiboShareTask.sign. Success means HTTP 200; the reply body is not read. The result is posted
 * as a "sina" ShareResultRunnable on every path.
 */
package cn.com.mm.ui.daily.share;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oauthlib.core.basic.SinaOAuthConsumer;

/**
 * Posts the share text to Sina Weibo with the OAuth 1 token SINAAuthorizationAct stored.
 */
final class SinaWeiboShareTask implements Runnable {
	final ShareActivity activity;

	SinaWeiboShareTask(ShareActivity shareActivity) {
		activity = shareActivity;
	}

	@Override
	public void run() {
		boolean success = false;
		HttpURLConnection conn = null;
		try {
			SinaOAuthConsumer consumer = new SinaOAuthConsumer(SinaRequestTokenTask.APP_KEY, SinaRequestTokenTask.APP_SECRET);
			consumer.setTokenWithSecret(activity.prefs.getString("sina_token", ""),
					activity.prefs.getString("sina_tokenSecret", ""));
			conn = (HttpURLConnection) new URL("http://api.t.sina.com.cn/statuses/update.json")
					.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// With a single entry, map order plays no part.
			Map<String, String> params = new HashMap<String, String>();
			params.put("status", activity.contentEditText.getText().toString());
			// Signing adds headers, so it must come before getOutputStream opens the connection.
			String form = QqWeiboShareTask.sign(consumer, conn, params);
			OutputStream out = conn.getOutputStream();
			// The inner finally closes the stream even when write throws.
			try {
				out.write(form.getBytes("UTF-8"));
			} finally {
				out.close();
			}
			// Any 200 counts as a success, whatever the body says.
			success = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		activity.handler.post(new ShareResultRunnable(activity, success, "sina", "SinaWeibo"));
	}
}
