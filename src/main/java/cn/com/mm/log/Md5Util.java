/*
 * Returns the MD5 digest of a string as lowercase hex, or null when the MD5 algorithm is
 * unavailable.
 */
package cn.com.mm.log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
	public static String hash(String s) {
		return md5Hex(s);
	}

	private static String md5Hex(String s) {
		String hex = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// getBytes encodes with the platform default charset, so the same text can hash
			// differently under another default.
			digest.update(s.getBytes());
			byte[] data = digest.digest();

			StringBuilder sb = new StringBuilder();
			int d;
			// Each signed byte is shifted into the range 0 to 255 and padded to two digits, so -1
			// becomes ff and 10 becomes 0a, giving 32 characters in all.
			for (int i = 0; i < data.length; i++) {
				d = data[i];
				if (d < 0) {
					d += 256;
				}
				if (d < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(d));
			}
			hex = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			Logger.logError(e.toString());
		}
		return hex;
	}
}
