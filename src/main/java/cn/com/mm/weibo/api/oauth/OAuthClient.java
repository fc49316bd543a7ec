package cn.com.mm.weibo.api.oauth;

import cn.com.mm.weibo.config.OAuthConfig;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.basic.DefaultOAuthConsumer;
import oauth.signpost.basic.DefaultOAuthProvider;
import oauth.signpost.http.HttpParameters;

/**
 * Tencent weibo's OAuth 1 steps: the request token and its authorize URL, then the access token
 * for the verifier the authorize page hands back.
 */
public class OAuthClient {

	static final String AUTHORIZE_URL = "http://open.t.qq.com/cgi-bin/authorize";
	static final String ACCESS_TOKEN_URL = "http://open.t.qq.com/cgi-bin/access_token";

	private static OAuthClient instance;

	private OAuthConsumer consumer;
	private OAuthProvider provider;
	private String verifier;

	public static synchronized OAuthClient getInstance() {
		if (instance == null) {
			instance = new OAuthClient();
		}
		return instance;
	}

	public void reset() {
		consumer = null;
		provider = null;
		verifier = null;
	}

	public void setTokens(String consumerKey, String consumerSecret) {
		consumer = new DefaultOAuthConsumer(consumerKey, consumerSecret);
	}

	/** Fetches a request token; the URL of its authorize page, or null. */
	public String getAuthUrl() {
		provider = new DefaultOAuthProvider(OAuthConfig.getInstance().getRequestTokenUrl(), ACCESS_TOKEN_URL, AUTHORIZE_URL);
		try {
			return provider.retrieveRequestToken(consumer, "oob");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Takes the verifier from the text after the verifier key (up to the next parameter). */
	public void setVerifier(String text) {
		int end = text.indexOf('&');
		verifier = end < 0 ? text : text.substring(0, end);
	}

	/**
	 * Trades the request token and verifier for the access token: the answer
	 * "oauth_token=T&oauth_token_secret=S&..." with the service's other fields, or null.
	 */
	public String getAccessToken() {
		try {
			provider.retrieveAccessToken(consumer, verifier);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		StringBuilder answer = new StringBuilder("oauth_token=" + consumer.getToken() + "&oauth_token_secret=" + consumer.getTokenSecret());
		HttpParameters others = provider.getResponseParameters();
		for (String name : others.keySet()) {
			answer.append('&').append(name).append('=').append(others.getFirst(name));
		}
		return answer.toString();
	}
}
