/* Stand-in for an OAuth 1 signing library (obfuscated names as the app calls them): a service
 * provider that hands out request and access tokens. The exchanges are signpost's. */
package c.a;

public interface e_2 {

	/** Fetches a request token into the consumer; returns the authorize URL. */
	String a(d_2 consumer, String callback) throws c.a.c.d_2, c.a.c.e_2, c.a.c.c_2, c.a.c.a_2;

	/** Trades the consumer's authorized request token and the verifier for an access token. */
	void b(d_2 consumer, String verifier) throws c.a.c.d_2, c.a.c.e_2, c.a.c.c_2, c.a.c.a_2;

	/** The other parameters of the last answer (such as the user's id). */
	c.a.d.a_2 a();

	/** The access token endpoint. */
	String b();
}
