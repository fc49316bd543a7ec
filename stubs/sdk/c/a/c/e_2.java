/* Stand-in for an OAuth 1 signing library (obfuscated names as the app calls them): thrown when
 * the service refused the token or signature. */
package c.a.c;

public class e_2 extends Exception {

	public e_2(Throwable cause) {
		super(cause);
	}
}
