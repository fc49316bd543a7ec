/* Stand-in for the Sina Weibo SDK (obfuscated name kept): the service refused the sign-in. */
package com.weibo.sdk.android;

public class n extends Exception {
	public n(String message) {
		super(message);
	}
}
