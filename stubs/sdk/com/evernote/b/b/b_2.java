/* Stand-in for the Evernote note store client (obfuscated name kept): a note is sent to the
 * note store's URL (the stand-in server in tests) and the created note read back. */
package com.evernote.b.b;

import com.evernote.b.c.e_2;
import com.evernote.b.c.j;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;

import org.json.JSONObject;

public class b_2 {
	private final String url;
	private e_2 sent;
	private String answer;

	public b_2(String url) {
		this.url = url;
	}

	/** Sends createNote. */
	public void a(String token, e_2 note) throws Exception {
		StringBuilder form = new StringBuilder("token=").append(enc(token)).append("&title=")
				.append(enc(note.title)).append("&content=").append(enc(note.content));
		for (j resource : note.resources) {
			form.append("&resource_mime=").append(enc(resource.b()))
					.append("&resource_data=").append(enc(Base64.getEncoder().encodeToString(resource.a().body())));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new Exception("note store: http status " + conn.getResponseCode());
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		in.close();
		sent = note;
		answer = body.toString("UTF-8");
	}

	/** Receives createNote's answer: the created note. */
	public e_2 a() throws Exception {
		sent.guid = new JSONObject(answer).getString("guid");
		return sent;
	}

	private static String enc(String s) throws Exception {
		return URLEncoder.encode(s == null ? "" : s, "UTF-8");
	}
}
