/*
 * Stand-in for the Sina Weibo SDK's sign-in (obfuscated name kept). The sign-in page is not
 * rebuilt: a() asks the OAuth 2 token endpoint (http://api.weibo.com/oauth2/access_token, the
 * stand-in server in tests) for a token and tells the listener on the main thread.
 */
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.net.HttpRequest;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class f {
	private final String appKey;
	private final String redirectUrl;

	private f(String appKey, String redirectUrl) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
	}

	public static f a(String appKey, String redirectUrl) {
		return new f(appKey, redirectUrl);
	}

	public void a(Context context, final h listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				Map<String, Object> params = new LinkedHashMap<String, Object>();
				params.put("client_id", appKey);
				params.put("redirect_uri", redirectUrl);
				params.put("grant_type", "authorization_code");
				final Bundle values = new Bundle();
				String error = null;
				try {
					JSONObject token = new JSONObject(HttpRequest.post("http://api.weibo.com/oauth2/access_token", params));
					values.putString("access_token", token.getString("access_token"));
					values.putString("expires_in", token.getString("expires_in"));
					values.putString("uid", token.getString("uid"));
				} catch (Exception e) {
					error = String.valueOf(e);
				}
				final String failure = error;
				main.post(new Runnable() {
					public void run() {
						if (failure == null) {
							listener.a(values);
						} else {
							listener.a(new n(failure));
						}
					}
				});
			}
		}.start();
	}
}
