/*
 * Stand-in for the QQ open SDK's entry point (com.tencent.tauth.Tencent): QQ sign-in is not
 * rebuilt. login() asks the open platform's token endpoint (http://graph.qq.com/oauth2.0/token,
 * the stand-in server in tests) for a token and hands it to the listener on the main thread;
 * API requests go to http://graph.qq.com/<path> with the token, the openid and the app id.
 * Called members only; a() and b() keep the obfuscated names the app calls.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.open.c_2;
import com.tencent.open.f;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	static final String SERVER = "http://graph.qq.com/";

	private final String appId;
	private String openId;
	private String accessToken;
	private long expiresAt;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setAccessToken(String token, String expiresInSeconds) {
		accessToken = token;
		expiresAt = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000L;
	}

	public boolean isSessionValid() {
		return accessToken != null && accessToken.length() > 0 && System.currentTimeMillis() < expiresAt;
	}

	public String getOpenId() {
		return openId;
	}

	public boolean a() {
		return isSessionValid();
	}

	public String b() {
		return getOpenId();
	}

	/**
	 * The activity argument is unused here. The real SDK opens QQ's sign-in, or a web sign-in
	 * page, from it and reports only after the user acts. Here the scope simply goes to the token
	 * endpoint.
	 */
	public int login(Activity activity, final String scope, final IUiListener listener) {
		new Thread() {
			@Override
			public void run() {
				try {
					Bundle params = new Bundle();
					params.putString("scope", scope);
					final JSONObject token = request("oauth2.0/token", params, "POST");
					setAccessToken(token.getString("access_token"), token.getString("expires_in"));
					setOpenId(token.getString("openid"));
					mainHandler.post(new Runnable() {
						public void run() {
							listener.onComplete(token);
						}
					});
				} catch (final Exception e) {
					mainHandler.post(new Runnable() {
						public void run() {
							listener.onError(new UiError(-1, String.valueOf(e)));
						}
					});
				}
			}
		}.start();
		return 0;
	}

	/**
	 * This is empty in this stub. In the real SDK, calling it from the activity's onActivityResult
	 * is what delivers a QQ sign-in result to the login listener.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** An API request on a thread of its own; the listener is told on that thread. */
	public void a(final String graphPath, final Bundle params, final String method, final b_2 listener) {
		new Thread() {
			@Override
			public void run() {
				try {
					listener.a(request(graphPath, params, method));
				} catch (c_2 e) {
					listener.a(e);
				} catch (f e) {
					listener.a(e);
				} catch (SocketTimeoutException e) {
					listener.a(e);
				} catch (MalformedURLException e) {
					listener.a(e);
				} catch (IOException e) {
					listener.a(e);
				} catch (JSONException e) {
					listener.a(e);
				} catch (Exception e) {
					listener.a(e);
				}
			}
		}.start();
	}

	/** The same request, answered on the calling thread. */
	public JSONObject request(String graphPath, Bundle params, String method)
			throws IOException, JSONException, c_2, f {
		StringBuilder query = new StringBuilder("oauth_consumer_key=").append(appId);
		if (accessToken != null) {
			query.append("&access_token=").append(URLEncoder.encode(accessToken, "UTF-8"));
		}
		if (openId != null) {
			query.append("&openid=").append(URLEncoder.encode(openId, "UTF-8"));
		}
		if (params != null) {
			for (String key : params.keySet()) {
				query.append('&').append(key).append('=')
						.append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
			}
		}
		boolean post = "POST".equalsIgnoreCase(method);
		HttpURLConnection conn = (HttpURLConnection) new URL(SERVER + graphPath
				+ (post ? "" : "?" + query)).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		if (post) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(query.toString().getBytes("UTF-8"));
			out.close();
		}
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new c_2("http status " + conn.getResponseCode());
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		in.close();
		JSONObject json = new JSONObject(body.toString("UTF-8"));
		if (json.optInt("ret", 0) != 0) {
			throw new f(json.optString("msg"));
		}
		return json;
	}
}
