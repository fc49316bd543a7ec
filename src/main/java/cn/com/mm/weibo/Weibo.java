package cn.com.mm.weibo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

import cn.com.mm.weibo.api.ImagePart;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.basic.DefaultOAuthConsumer;
import oauth.signpost.http.HttpParameters;

/**
 * Sina weibo client: posts a status, with or without a picture, signed (OAuth 1) with the user's
 * token pair. The consumer key and secret are the system properties weibo4j.oauth.consumerKey and
 * weibo4j.oauth.consumerSecret, which the callers set before posting.
 */
public class Weibo {

	static final String API = "http://api.t.sina.com.cn/statuses/";

	private String token;
	private String tokenSecret;

	public void setToken(String token, String tokenSecret) {
		this.token = token;
		this.tokenSecret = tokenSecret;
	}

	public Status updateStatus(String status) throws Exception {
		String encoded = URLEncoder.encode(status, "utf-8").replaceAll("\\+", "%20");
		return new Status(new JSONObject(post(consumer(), API + "update.json", new String[] { "status", encoded }, null)));
	}

	/** The status comes URL-encoded. */
	public Status uploadStatus(String status, ImagePart pic) throws Exception {
		return new Status(new JSONObject(post(consumer(), API + "upload.json", new String[] { "status", status }, pic)));
	}

	private OAuthConsumer consumer() {
		OAuthConsumer consumer = new DefaultOAuthConsumer(System.getProperty("weibo4j.oauth.consumerKey"),
				System.getProperty("weibo4j.oauth.consumerSecret"));
		consumer.setTokenWithSecret(token, tokenSecret);
		return consumer;
	}

	/**
	 * Posts the fields (name, encoded value, ...) as a form, or with the picture as a multipart form,
	 * signed by the consumer, and returns the answer. An HTTP error throws.
	 */
	public static String post(OAuthConsumer consumer, String url, String[] fields, ImagePart pic) throws Exception {
		String boundary = "---------------------------" + System.currentTimeMillis();
		HttpParameters signed = new HttpParameters();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int i = 0; i < fields.length; i += 2) {
			signed.put(fields[i], fields[i + 1]);
			String field = pic == null ? (i > 0 ? "&" : "") + fields[i] + "=" + fields[i + 1]
					: "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n"
							+ fields[i + 1] + "\r\n";
			body.write(field.getBytes("utf-8"));
		}
		if (pic != null) {
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + pic.getName()
					+ "\"; filename=\"" + pic.getName() + ".png\"\r\nContent-Type: image/png\r\n\r\n").getBytes("utf-8"));
			body.write(pic.getContent());
			body.write(("\r\n--" + boundary + "--\r\n").getBytes("utf-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		consumer.setAdditionalParameters(signed);
		consumer.sign(connection);
		// set after signing: the signer would read a form body, which a connection does not give
		connection.setRequestProperty("Content-Type", pic == null ? "application/x-www-form-urlencoded"
				: "multipart/form-data; boundary=" + boundary);
		try {
			OutputStream out = connection.getOutputStream();
			try {
				out.write(body.toByteArray());
			} finally {
				out.close();
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					answer.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			return answer.toString("utf-8");
		} finally {
			connection.disconnect();
		}
	}
}
