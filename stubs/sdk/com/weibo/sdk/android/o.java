/* Stand-in for the Sina Weibo SDK (obfuscated name kept): the sign-in page could not be loaded. */
package com.weibo.sdk.android;

public class o extends Exception {
	public o(String message) {
		super(message);
	}
}
