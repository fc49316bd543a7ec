/* Stand-in for an OAuth 1 signing library (obfuscated names as the app calls them): thrown when
 * the request could not be signed. */
package c.a.c;

public class d_2 extends Exception {

	public d_2(Throwable cause) {
		super(cause);
	}
}
