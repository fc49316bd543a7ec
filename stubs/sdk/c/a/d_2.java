/* Stand-in for an OAuth 1 signing library (obfuscated names as the app calls them): a consumer
 * (key, secret and token pair) that signs requests. The signing is signpost's. */
package c.a;

import java.net.HttpURLConnection;

import oauth.signpost.OAuthConsumer;

public interface d_2 extends OAuthConsumer {

	/** Sets the token pair. */
	void a(String token, String tokenSecret);

	/** The token. */
	String a();

	/** The token secret. */
	String b();

	/** Parameters signed along with the next request (percent-encoded values). */
	void a(c.a.d.a_2 parameters);

	/** Signs the connection: adds its Authorization header. */
	void a(HttpURLConnection connection) throws Exception;
}
