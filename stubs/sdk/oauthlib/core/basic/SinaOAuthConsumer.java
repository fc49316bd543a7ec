/* Stand-in for the OAuth 1 library the Sina login names (oauthlib.core, not published): the
 * consumer side (keys, tokens, request signing), handed on to signpost. */
package oauthlib.core.basic;

import oauth.signpost.basic.DefaultOAuthConsumer;

public class SinaOAuthConsumer extends DefaultOAuthConsumer {
	public SinaOAuthConsumer(String consumerKey, String consumerSecret) {
		super(consumerKey, consumerSecret);
	}
}
