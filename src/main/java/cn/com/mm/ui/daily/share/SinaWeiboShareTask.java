package cn.com.mm.ui.daily.share;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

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
		try {
			SinaOAuthConsumer consumer = new SinaOAuthConsumer(SinaRequestTokenTask.APP_KEY, SinaRequestTokenTask.APP_SECRET);
			consumer.setTokenWithSecret(activity.prefs.getString("sina_token", ""),
					activity.prefs.getString("sina_tokenSecret", ""));
			HttpURLConnection conn = (HttpURLConnection) new URL("http://api.t.sina.com.cn/statuses/update.json")
					.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			consumer.sign(conn);
			OutputStream out = conn.getOutputStream();
			out.write(("status=" + URLEncoder.encode(activity.contentEditText.getText().toString(), "UTF-8"))
					.getBytes("UTF-8"));
			out.close();
			success = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.post(new ShareResultRunnable(activity, success, "sina", "SinaWeibo"));
	}
}
