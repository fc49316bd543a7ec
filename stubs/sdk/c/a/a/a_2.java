/* Stand-in for an OAuth 1 signing library (obfuscated names as the app calls them): the
 * consumer, signpost's DefaultOAuthConsumer under the called names. */
package c.a.a;

import java.net.HttpURLConnection;

import oauth.signpost.basic.DefaultOAuthConsumer;

public class a_2 extends DefaultOAuthConsumer implements c.a.d_2 {

	public a_2(String consumerKey, String consumerSecret) {
		super(consumerKey, consumerSecret);
	}

	@Override
	public void a(String token, String tokenSecret) {
		setTokenWithSecret(token, tokenSecret);
	}

	@Override
	public String a() {
		return getToken();
	}

	@Override
	public String b() {
		return getTokenSecret();
	}

	@Override
	public void a(c.a.d.a_2 parameters) {
		setAdditionalParameters(parameters);
	}

	@Override
	public void a(HttpURLConnection connection) throws Exception {
		sign(connection);
	}
}
