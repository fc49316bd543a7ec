package cn.com.mm.weibo.config;

import android.content.Context;

import cn.com.mm.MyApp;
import cn.com.mm.R;

/**
 * Tencent weibo's OAuth settings: the app key and secret and the request token URL, read from the
 * string resources.
 */
public class OAuthConfig {

	/** Marks the verifier in the URL the authorize page lands on. */
	public static String verifierKey = "oauth_verifier=";

	private static OAuthConfig instance;

	private String key;
	private String secret;
	private String requestTokenUrl;

	public static synchronized OAuthConfig getInstance() {
		if (instance == null) {
			instance = new OAuthConfig();
		}
		return instance;
	}

	public void load() {
		Context context = MyApp.getInstance();
		key = context.getString(R.string.qq_appkey);
		secret = context.getString(R.string.qq_secret);
		requestTokenUrl = context.getString(R.string.qq_request_token_url);
	}

	public String getKey() {
		return key;
	}

	public String getSecret() {
		return secret;
	}

	public String getRequestTokenUrl() {
		return requestTokenUrl;
	}
}
