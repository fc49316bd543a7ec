/*
 * Stand-in for the Evernote client library's sign-in screen: asks the service's OAuth endpoint
 * (http://<host>/oauth) for a token, keeps it for EvernoteSession, and returns RESULT_OK, or
 * RESULT_CANCELED when the service refuses.
 */
package com.evernote.client.oauth.android;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class EvernoteOAuthActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String host = getIntent().getStringExtra("host");
		final SharedPreferences prefs = getSharedPreferences("evernote_session", MODE_PRIVATE);
		new Thread() {
			@Override
			public void run() {
				int result = RESULT_CANCELED;
				try {
					// The library's screen has the user sign in on the service's web page, but
					// this one shows nothing and posts a fixed consumer key, with no user input.
					HttpURLConnection conn = (HttpURLConnection) new URL("http://" + host + "/oauth").openConnection();
					conn.setDoOutput(true);
					conn.getOutputStream().write("consumer_key=mm-reader".getBytes("UTF-8"));
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream in = conn.getInputStream();
						ByteArrayOutputStream body = new ByteArrayOutputStream();
						byte[] buf = new byte[4096];
						for (int n; (n = in.read(buf)) > 0;) {
							body.write(buf, 0, n);
						}
						in.close();
						JSONObject token = new JSONObject(body.toString("UTF-8"));
						prefs.edit().putString("token", token.getString("oauth_token"))
								.putString("username", token.getString("username")).putString("host", host).commit();
						result = RESULT_OK;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final int done = result;
				runOnUiThread(new Runnable() {
					public void run() {
						setResult(done);
						finish();
					}
				});
			}
		}.start();
	}
}
