/*
 * Posts the share text to Tencent Weibo as a signed form POST and reports the outcome on the
 * screen's handler. run reads the stored token, picks the text-only or picture endpoint, lets sign
 * add the OAuth header and build the body, then writes the body and reads the JSON answer. sign is
 * also used by SinaWeiboShareTask.
 */
package cn.com.mm.ui.daily.share;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.basic.DefaultOAuthConsumer;
import oauth.signpost.http.HttpParameters;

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
		// Stays false unless the reply is HTTP 200 with ret 0; any exception also leaves it false.
		boolean success = false;
		HttpURLConnection conn = null;
		OutputStream out = null;
		InputStream in = null;
		try {
			OAuthConsumer consumer = new DefaultOAuthConsumer(QqRequestTokenTask.APP_KEY, QqRequestTokenTask.APP_SECRET);
			consumer.setTokenWithSecret(activity.prefs.getString("qq_token", ""),
					activity.prefs.getString("qq_tokenSecret", ""));
			// Insertion order only fixes the body's field order; OAuth 1 sorts parameters when it
			// builds the signature base.
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("format", "json");
			params.put("clientip", "127.0.0.1");
			params.put("content", activity.contentEditText.getText().toString());
			String api = "t/add";
			// A null or empty imageUrl posts text only through t/add.
			if (activity.imageUrl != null && !"".equals(activity.imageUrl)) {
				api = "t/add_pic_url";
				params.put("pic_url", activity.imageUrl);
			}
			conn = (HttpURLConnection) new URL(QqRequestTokenTask.API + api).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// Must come before getOutputStream, because request headers cannot be set once the
			// connection has started.
			String form = sign(consumer, conn, params);
			out = conn.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				in = conn.getInputStream();
				// The "\A" delimiter makes next() return the whole stream as one token; an empty
				// body throws, which ends as a failure.
				String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
				in.close();
				// A missing ret defaults to -1, so it counts as a failure.
				success = new JSONObject(answer).optInt("ret", -1) == 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(out);
			closeQuietly(in);
			if (conn != null) {
				conn.disconnect();
			}
		}
		// Runs after cleanup on every path, so the dialog is always dismissed.
		activity.handler.post(new ShareResultRunnable(activity, success, "qq", "TencentWeibo"));
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}

	/** Signs a form POST (its parameters are part of the signature); the form body to send. */
	static String sign(OAuthConsumer consumer, HttpURLConnection conn, Map<String, String> params) throws Exception {
		HttpParameters signed = new HttpParameters();
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> p : params.entrySet()) {
			// The true flag percent-encodes each value for the signature; the form body below uses
			// URLEncoder on values only, so keys go in as they are.
			signed.put(p.getKey(), p.getValue(), true);
			form.append(form.length() == 0 ? "" : "&").append(p.getKey()).append('=')
					.append(URLEncoder.encode(p.getValue(), "UTF-8"));
		}
		// The form fields join the signature through these additional parameters.
		consumer.setAdditionalParameters(signed);
		consumer.sign(conn);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		return form.toString();
	}
}
