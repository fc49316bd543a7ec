/*
 * Looks up generated drawable and string resource ids by field name through reflection, returning
 * -1 when no field matches. It also offers a small percent-encoder.
 */
package cn.com.mm.log;

import cn.com.mm.R;

import java.lang.reflect.Field;

public final class ResourceUtil {

	public static int getDrawableId(String resName) {
		Field[] fields = R.drawable.class.getDeclaredFields();
		return findResourceId(fields, R.drawable.class, resName);
	}

	private static int findResourceId(Field[] fields, Class clazz, String resName) {
		int resId = -1;
		for (Field _field : fields) {
			// The match is exact and case-sensitive; the first readable match returns at once,
			// while a field whose read fails is logged and the search goes on.
			if (_field.getName().equals(resName)) {
				try {
					// The resource fields are static, so the object passed to getInt is ignored.
					resId = _field.getInt(clazz);
					return resId;
				} catch (IllegalArgumentException e) {
					Logger.logError(e.toString());
				} catch (IllegalAccessException e) {
					Logger.logError(e.toString());
				}
			}
		}
		return resId;
	}

	public static int getStringId(String resName) {
		Field[] fields = R.string.class.getDeclaredFields();
		return findResourceId(fields, R.string.class, resName);
	}

	/**
	 * Only the nine characters listed are percent-encoded, and every other character, non-ASCII
	 * included, passes through unchanged. For example, "a b/c" becomes "a%20b%2Fc", and a literal
	 * "%20" becomes "%2520".
	 */
	public static String urlEncode(String s) {
		StringBuilder encodeUrl = new StringBuilder();
		for (char ch : s.toCharArray()) {
			switch (ch) {
			case ' ':
				encodeUrl.append("%20");
				break;
			case '/':
				encodeUrl.append("%2F");
				break;
			case '&':
				encodeUrl.append("%26");
				break;
			case '=':
				encodeUrl.append("%3D");
				break;
			case '%':
				encodeUrl.append("%25");
				break;
			case '|':
				encodeUrl.append("%7C");
				break;
			case '#':
				encodeUrl.append("%23");
				break;
			case '?':
				encodeUrl.append("%3F");
				break;
			case '+':
				encodeUrl.append("%2B");
				break;
			default:
				encodeUrl.append(ch);
				break;
			}
		}
		return encodeUrl.toString();
	}
}
