/* Stand-in for an OAuth 1 signing library (obfuscated names as the app calls them): request or
 * answer parameters, signpost's HttpParameters under the called names. */
package c.a.d;

import java.util.SortedSet;

import oauth.signpost.http.HttpParameters;

public class a_2 extends HttpParameters {

	public void a(String name, String value) {
		put(name, value);
	}

	public SortedSet<String> a(Object name) {
		return get(name);
	}
}
