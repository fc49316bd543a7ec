package cn.com.mm.ui.daily.share;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.basic.DefaultOAuthConsumer;

import org.json.JSONObject;

/**
 * Posts the share text to Tencent Weibo (t/add, or t/add_pic_url with the picture's address),
 * signed with the token QQAuthorizationAct stored.
 */
final class QqWeiboShareTask implements Runnable {
	final ShareActivity activity;

	QqWeiboShareTask(ShareActivity shareActivity) {
		activity = shareActivity;
	}

	@Override
	public void run() {
		boolean success = false;
		try {
			OAuthConsumer consumer = new DefaultOAuthConsumer(QqRequestTokenTask.APP_KEY, QqRequestTokenTask.APP_SECRET);
			consumer.setTokenWithSecret(activity.prefs.getString("qq_token", ""),
					activity.prefs.getString("qq_tokenSecret", ""));
			String form = "format=json&clientip=127.0.0.1&content="
					+ URLEncoder.encode(activity.contentEditText.getText().toString(), "UTF-8");
			String api = "t/add";
			if (activity.imageUrl != null && !"".equals(activity.imageUrl)) {
				api = "t/add_pic_url";
				form += "&pic_url=" + URLEncoder.encode(activity.imageUrl, "UTF-8");
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(QqRequestTokenTask.API + api).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			consumer.sign(conn);
			OutputStream out = conn.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
				in.close();
				success = new JSONObject(answer).optInt("ret", -1) == 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.post(new ShareResultRunnable(activity, success, "qq", "TencentWeibo"));
	}
}
