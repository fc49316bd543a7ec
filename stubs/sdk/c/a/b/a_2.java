/* Stand-in for an OAuth 1 signing library (obfuscated names as the app calls them): the consumer
 * the Sina screens hold; signs as c.a.a.a_2 does. */
package c.a.b;

public class a_2 extends c.a.a.a_2 {

	public a_2(String consumerKey, String consumerSecret) {
		super(consumerKey, consumerSecret);
	}
}
