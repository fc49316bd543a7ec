/* Stand-in for the Sina Weibo SDK (obfuscated name kept): an OAuth 2 access token and its expiry. */
package com.weibo.sdk.android;

public class a_2 {
	private String token = "";
	private long expiresTime;

	public a_2() {
	}

	/** expiresIn: seconds from now, as the token endpoint gives it. */
	public a_2(String token, String expiresIn) {
		this.token = token;
		if (expiresIn != null && expiresIn.length() > 0 && !"0".equals(expiresIn)) {
			expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
		}
	}

	/** Valid while it has a token and has not expired. */
	public boolean a() {
		return token != null && token.length() > 0 && System.currentTimeMillis() < expiresTime;
	}

	public String b() {
		return token;
	}

	public long d() {
		return expiresTime;
	}

	public void c(String token) {
		this.token = token;
	}

	public void a(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
