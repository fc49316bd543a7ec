/* Stand-in for the Sina Weibo SDK's users API (obfuscated name kept): a profile read from
 * http://api.weibo.com/2/users/show.json (the stand-in server in tests) on a thread of its own;
 * the listener is told on that thread. */
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.net.HttpRequest;
import com.weibo.sdk.android.net.g;

import java.util.LinkedHashMap;
import java.util.Map;

public class b_2 {
	private final com.weibo.sdk.android.a_2 token;

	public b_2(com.weibo.sdk.android.a_2 token) {
		this.token = token;
	}

	public void a(final long uid, final g listener) {
		new Thread() {
			@Override
			public void run() {
				Map<String, Object> params = new LinkedHashMap<String, Object>();
				params.put("access_token", token.b());
				params.put("uid", uid);
				String response;
				try {
					response = HttpRequest.get("http://api.weibo.com/2/users/show.json", params);
				} catch (Exception e) {
					listener.a();
					return;
				}
				listener.a(response);
			}
		}.start();
	}
}
