/*
 * Checks an Instapaper account by posting the typed name and password to the authenticate method,
 * then hands the HTTP status back to the login screen through runOnUiThread. A 200 stores the
 * account in "sharesp" and closes the screen with RESULT_OK; any other status hides the form and
 * shows a centred toast, with its own message for 403. The static post helper is also used by
 * InstapaperShareTask. Its request blocks, so run() belongs on a worker thread.
 */
package cn.com.mm.ui.daily.share;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Checks an Instapaper account (Simple API "authenticate": 200 when the account is good) and keeps
 * it in "sharesp" as instapaper_username / instapaper_password.
 */
final class InstapaperLoginTask implements Runnable {
	static final String API = "http://www.instapaper.com/api/";

	final LoginSubmitListener listener;
	private final String username;
	private final String password;

	InstapaperLoginTask(LoginSubmitListener submitListener, String email, String pass) {
		listener = submitListener;
		username = email;
		password = pass;
	}

	/** A form POST to the Simple API; its HTTP status. */
	static int post(String method, String form) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(API + method).openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		try {
			// The body is sent as UTF-8 to match the charset declared in the header; the stream is
			// closed even if the write throws.
			out.write(form.getBytes("UTF-8"));
		} finally {
			out.close();
		}
		try {
			// The status is read before the finally block disconnects, which runs whether
			// getResponseCode returns or throws.
			return conn.getResponseCode();
		} finally {
			conn.disconnect();
		}
	}

	@Override
	public void run() {
		int status;
		try {
			status = post("authenticate", "username=" + URLEncoder.encode(username, "UTF-8") + "&password="
					+ URLEncoder.encode(password, "UTF-8"));
		} catch (IOException e) {
			// -1 marks a request that got no answer, so it falls into the generic failure toast
			// rather than the 403 one.
			status = -1;
		}
		final int result = status;
		final InstapaperLoginAct activity = listener.activity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (result == HttpURLConnection.HTTP_OK) {
					activity.getSharedPreferences("sharesp", Context.MODE_PRIVATE).edit().putString("instapaper_username", username)
							.putString("instapaper_password", password).commit();
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
					return;
				}
				activity.formLayout.setVisibility(View.GONE);
				Toast toast = Toast.makeText(activity, result == 403 ? "用户名或密码错误" : "登录失败",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
	}
}
