/* Stand-in for the Sina Weibo SDK's statuses API (obfuscated name kept): posts go to
 * http://api.weibo.com/2/statuses/ (the stand-in server in tests), each on a thread of its own;
 * the listener is told on that thread. */
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.net.HttpRequest;
import com.weibo.sdk.android.net.g;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
	private final com.weibo.sdk.android.a_2 token;

	public a_2(com.weibo.sdk.android.a_2 token) {
		this.token = token;
	}

	/** Posts text with a picture file. */
	public void a(String content, String filePath, String lat, String lon, g listener) {
		Map<String, Object> params = params(content, lat, lon);
		params.put("pic", new File(filePath));
		post("upload.json", params, listener);
	}

	/** Posts text. */
	public void a(String content, String lat, String lon, g listener) {
		post("update.json", params(content, lat, lon), listener);
	}

	private Map<String, Object> params(String content, String lat, String lon) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("access_token", token.b());
		params.put("status", content);
		if (lat != null && lat.length() > 0) {
			params.put("lat", lat);
		}
		if (lon != null && lon.length() > 0) {
			params.put("long", lon);
		}
		return params;
	}

	private static void post(final String api, final Map<String, Object> params, final g listener) {
		new Thread() {
			@Override
			public void run() {
				String response;
				try {
					response = HttpRequest.post("http://api.weibo.com/2/statuses/" + api, params);
				} catch (Exception e) {
					listener.a();
					return;
				}
				listener.a(response);
			}
		}.start();
	}
}
