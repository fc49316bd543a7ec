/* Stand-in for the Evernote client library's utilities (obfuscated name kept): MD5 and hex. */
package com.evernote.client.oauth.android;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class h {
	/** The MD5 hash of the stream's bytes. */
	public static byte[] a(InputStream in) throws IOException, NoSuchAlgorithmException {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			md5.update(buf, 0, n);
		}
		return md5.digest();
	}

	public static String a(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
