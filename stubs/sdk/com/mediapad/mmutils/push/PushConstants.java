/* Stand-in for the maker's push library: the actions of its service and its target activity. */
package com.mediapad.mmutils.push;

public final class PushConstants {

	public static String serviceAction = "com.mediapad.mmutils.push.SERVICE";
	public static String pushAction = "com.mediapad.mmutils.push.MESSAGE";

	private PushConstants() {
	}
}
