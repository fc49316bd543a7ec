/* Stand-in for an OAuth 1 signing library (obfuscated names as the app calls them): thrown when
 * the service could not be reached. */
package c.a.c;

public class a_2 extends Exception {

	public a_2(Throwable cause) {
		super(cause);
	}
}
