/* Stand-in for the NetEase weibo client library: the failure of a token exchange or a post. */
package oauth;

public class OAuthException extends Exception {

	public OAuthException(String message) {
		super(message);
	}

	public OAuthException(Throwable cause) {
		super(cause);
	}
}
