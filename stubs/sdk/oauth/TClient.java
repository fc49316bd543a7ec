/* Stand-in for the NetEase weibo client library (t.163.com, OAuth 1): fetches the request and
 * access tokens, uploads a picture and posts a status. Signing is signpost's. */
package oauth;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import oauth.signpost.OAuth;
import oauth.signpost.basic.DefaultOAuthConsumer;
import oauth.signpost.basic.DefaultOAuthProvider;
import oauth.signpost.http.HttpParameters;
import oauth.token.OAuthToken;
import oauth.token.RequestToken;

public class TClient {

	static final String API = "http://api.t.163.com/";

	private final DefaultOAuthConsumer consumer;
	private final DefaultOAuthProvider provider = new DefaultOAuthProvider(API + "oauth/request_token",
			API + "oauth/access_token", API + "oauth/authorize");

	public TClient(String consumerKey, String consumerSecret) {
		consumer = new DefaultOAuthConsumer(consumerKey, consumerSecret);
	}

	public TClient(String consumerKey, String consumerSecret, String token, String tokenSecret) {
		this(consumerKey, consumerSecret);
		consumer.setTokenWithSecret(token, tokenSecret);
	}

	public RequestToken fetchRequestToken() throws OAuthException {
		try {
			String url = provider.retrieveRequestToken(consumer, OAuth.OUT_OF_BAND);
			return new RequestToken(consumer.getToken(), consumer.getTokenSecret(), url);
		} catch (oauth.signpost.exception.OAuthException e) {
			throw new OAuthException(e);
		}
	}

	/** The request token must have been authorized on its page first. */
	public OAuthToken fetchAccessToken(RequestToken requestToken) throws OAuthException {
		consumer.setTokenWithSecret(requestToken.getToken(), requestToken.getTokenSecret());
		try {
			provider.retrieveAccessToken(consumer, null);
			return new OAuthToken(consumer.getToken(), consumer.getTokenSecret());
		} catch (oauth.signpost.exception.OAuthException e) {
			throw new OAuthException(e);
		}
	}

	/** Uploads a picture; returns its URL for a status to carry. */
	public String uploadImage(File image) throws OAuthException {
		String boundary = "----t163" + System.currentTimeMillis();
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"pic\"; filename=\""
					+ image.getName() + "\"\r\nContent-Type: image/png\r\n\r\n").getBytes("UTF-8"));
			body.write(Files.readAllBytes(image.toPath()));
			body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			String answer = post(API + "statuses/upload.json", "multipart/form-data; boundary=" + boundary,
					body.toByteArray(), new HttpParameters());
			return new org.json.JSONObject(answer).getString("upload_image_url");
		} catch (OAuthException e) {
			throw e;
		} catch (Exception e) {
			throw new OAuthException(e);
		}
	}

	/** Posts a status; returns the service's answer. */
	public String postText(String status) throws OAuthException {
		HttpParameters signed = new HttpParameters();
		signed.put("status", status, true);
		try {
			return post(API + "statuses/update.json", "application/x-www-form-urlencoded",
					("status=" + OAuth.percentEncode(status)).getBytes("UTF-8"), signed);
		} catch (OAuthException e) {
			throw e;
		} catch (Exception e) {
			throw new OAuthException(e);
		}
	}

	private String post(String url, String type, byte[] body, HttpParameters signed) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		consumer.setAdditionalParameters(signed);
		consumer.sign(connection);
		// set after signing: the signer would read a form body, which a connection does not give
		connection.setRequestProperty("Content-Type", type);
		OutputStream out = connection.getOutputStream();
		out.write(body);
		out.close();
		int status = connection.getResponseCode();
		InputStream in = status < 300 ? connection.getInputStream() : connection.getErrorStream();
		String answer = in == null ? "" : new String(in.readAllBytes(), "UTF-8");
		if (status >= 300) {
			throw new OAuthException(status + " " + answer);
		}
		return answer;
	}
}
