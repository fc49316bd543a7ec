/* Stand-in for an OAuth 1 signing library (obfuscated names as the app calls them): thrown when
 * the answer lacked what OAuth expects. */
package c.a.c;

public class c_2 extends Exception {

	public c_2(Throwable cause) {
		super(cause);
	}
}
