/*
 * Static accessors for login details and the large-font setting kept in the shared preferences
 * exposed by MmUtils. Getters read fixed keys with "" or false as the default, and setters write
 * through MmUtils.editor and commit at once. normalizeDate is a separate helper that drops leading
 * zeros from month and day in dates written with 年 and 月.
 */
package cn.com.mm.ui.daily.favorites;

import com.mediapad.mmutils.MmUtils;

public final class LoginPrefs {
	public static String getEmail() {
		return MmUtils.prefs.getString("login_info_email",
				"");
	}

	public static String getPassword() {
		return MmUtils.prefs.getString("login_info_password",
				"");
	}

	public static String getNickname() {
		return MmUtils.prefs.getString("login_info_nickname",
				"");
	}

	public static String getCookie() {
		return MmUtils.prefs.getString("login_info_cookie",
				"");
	}

	public static boolean isSina() {
		return MmUtils.prefs.getBoolean("login_is_sina",
				false);
	}

	public static boolean isFontLarge() {
		return MmUtils.prefs.getBoolean("Is_Font_Large",
				false);
	}

	/**
	 * All five values are put before a single commit, so they are stored together.
	 */
	public static void saveLogin(String email, String password,
			String nickname, String cookie, boolean isSina) {
		MmUtils.editor.putString("login_info_email",
				email);
		MmUtils.editor.putString("login_info_password",
				password);
		MmUtils.editor.putString("login_info_nickname",
				nickname);
		MmUtils.editor.putString("login_info_cookie",
				cookie);
		MmUtils.editor
				.putBoolean("login_is_sina", isSina);
		MmUtils.editor.commit();
	}
	
	public static void setFontLarge(boolean isLarge) {
		MmUtils.editor.putBoolean("Is_Font_Large",
				isLarge);
		MmUtils.editor.commit();
	}

	/**
	 * Example: "X年05月07日" becomes "X年5月07日" when the month is two digits starting with 0, then
	 * "X年5月7日" by dropping the 0 right after 月. "05月07日" has no 年, so only the day step and the
	 * final leading-zero step apply, giving "5月7日". Null or empty input returns "".
	 */
	public static String normalizeDate(String d) {
		final String DIV = "年";
		final String DIV2 = "月";
		String end = null;
		if (d == null || d.equals("")) {
			end = "";
		} else {
			end = d;
			if (d.indexOf(DIV) != -1
					&& d.indexOf(DIV2) != -1
					&& d.indexOf(DIV) < d.indexOf(DIV2)) {
				String month = d.substring(d.indexOf(DIV) + 1,
						d.indexOf(DIV2));
				if (month.length() == 2 && month.startsWith("0")) {
					end = d.substring(0, d.indexOf(DIV) + 1) + d.substring(d
							.indexOf(DIV2) - 1);
				}
			}
			if (d.indexOf(DIV2) != -1
					&& end.length() > end.indexOf(DIV2) + 2
					&& end.substring(end.indexOf(DIV2) + 1, end.indexOf(DIV2) + 2).equals("0")) {
				end = end.substring(0, end.indexOf(DIV2) + 1) + end.substring(end.indexOf(DIV2) + 2);
			}
			// Only one leading 0 is removed, so "005" becomes "05".
			if (end.startsWith("0")) {
				end = end.substring(1);
			}
		}
		return end;
	}
}
