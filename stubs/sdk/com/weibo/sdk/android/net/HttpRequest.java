/* Part of the Sina Weibo SDK stand-in: the HTTP calls it makes (form or multipart POSTs, GETs);
 * the body of a 200 answer, else IOException. */
package com.weibo.sdk.android.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public final class HttpRequest {
	private HttpRequest() {
	}

	public static String get(String url, Map<String, Object> params) throws IOException {
		return read((HttpURLConnection) new URL(url + "?" + form(params)).openConnection());
	}

	/** A File value makes the request multipart. */
	public static String post(String url, Map<String, Object> params) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		boolean multipart = false;
		for (Object v : params.values()) {
			multipart |= v instanceof File;
		}
		String boundary = "----stand-in-" + System.nanoTime();
		conn.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + boundary
				: "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		if (!multipart) {
			out.write(form(params).getBytes("UTF-8"));
		} else {
			for (Map.Entry<String, Object> e : params.entrySet()) {
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"")
						.getBytes("UTF-8"));
				if (e.getValue() instanceof File) {
					File file = (File) e.getValue();
					out.write(("; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
							.getBytes("UTF-8"));
					InputStream in = new FileInputStream(file);
					copy(in, out);
					in.close();
				} else {
					out.write(("\r\n\r\n" + e.getValue()).getBytes("UTF-8"));
				}
				out.write("\r\n".getBytes("UTF-8"));
			}
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		}
		out.close();
		return read(conn);
	}

	private static String form(Map<String, Object> params) throws IOException {
		StringBuilder s = new StringBuilder();
		for (Map.Entry<String, Object> e : params.entrySet()) {
			s.append(s.length() == 0 ? "" : "&").append(e.getKey()).append('=')
					.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
		}
		return s.toString();
	}

	private static String read(HttpURLConnection conn) throws IOException {
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("http status " + conn.getResponseCode());
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = conn.getInputStream();
		copy(in, body);
		in.close();
		return body.toString("UTF-8");
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
	}
}
