/* Stand-in for the NetEase weibo client library: a request token and the page where the user
 * authorizes it. */
package oauth.token;

public class RequestToken extends OAuthToken {

	private final String authorizeUrl;

	public RequestToken(String token, String tokenSecret, String authorizeUrl) {
		super(token, tokenSecret);
		this.authorizeUrl = authorizeUrl;
	}

	public String getAuthorizeUrl() {
		return authorizeUrl;
	}
}
