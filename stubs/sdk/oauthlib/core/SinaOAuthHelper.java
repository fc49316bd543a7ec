/* Stand-in for the OAuth 1 library the Sina login names (oauthlib.core, not published): the
 * provider side (request token, authorize page, access token), handed on to signpost. */
package oauthlib.core;

import oauth.signpost.basic.DefaultOAuthProvider;

public class SinaOAuthHelper extends DefaultOAuthProvider {
	public SinaOAuthHelper(String requestTokenUrl, String accessTokenUrl, String authorizeUrl) {
		super(requestTokenUrl, accessTokenUrl, authorizeUrl);
	}
}
