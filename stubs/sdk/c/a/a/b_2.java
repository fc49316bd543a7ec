/* Stand-in for an OAuth 1 signing library (obfuscated names as the app calls them): the service
 * provider, signpost's DefaultOAuthProvider under the called names. */
package c.a.a;

import c.a.d_2;
import oauth.signpost.basic.DefaultOAuthProvider;
import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthExpectationFailedException;
import oauth.signpost.exception.OAuthMessageSignerException;
import oauth.signpost.exception.OAuthNotAuthorizedException;

public class b_2 extends DefaultOAuthProvider implements c.a.e_2 {

	public b_2(String requestTokenUrl, String accessTokenUrl, String authorizeUrl) {
		super(requestTokenUrl, accessTokenUrl, authorizeUrl);
	}

	@Override
	public String a(d_2 consumer, String callback) throws c.a.c.d_2, c.a.c.e_2, c.a.c.c_2, c.a.c.a_2 {
		try {
			return retrieveRequestToken(consumer, callback);
		} catch (OAuthCommunicationException e) {
			throw new c.a.c.a_2(e);
		} catch (OAuthExpectationFailedException e) {
			throw new c.a.c.c_2(e);
		} catch (OAuthMessageSignerException e) {
			throw new c.a.c.d_2(e);
		} catch (OAuthNotAuthorizedException e) {
			throw new c.a.c.e_2(e);
		}
	}

	@Override
	public void b(d_2 consumer, String verifier) throws c.a.c.d_2, c.a.c.e_2, c.a.c.c_2, c.a.c.a_2 {
		try {
			retrieveAccessToken(consumer, verifier);
		} catch (OAuthCommunicationException e) {
			throw new c.a.c.a_2(e);
		} catch (OAuthExpectationFailedException e) {
			throw new c.a.c.c_2(e);
		} catch (OAuthMessageSignerException e) {
			throw new c.a.c.d_2(e);
		} catch (OAuthNotAuthorizedException e) {
			throw new c.a.c.e_2(e);
		}
	}

	@Override
	public c.a.d.a_2 a() {
		c.a.d.a_2 parameters = new c.a.d.a_2();
		parameters.putAll(getResponseParameters());
		return parameters;
	}

	@Override
	public String b() {
		return getAccessTokenEndpointUrl();
	}
}
