/* Stand-in for the Sina Weibo SDK (obfuscated name kept): the listener of an API request, told on
 * the request's own thread. */
package com.weibo.sdk.android.net;

public interface g {
	/** The answer's body. */
	void a(String response);

	/** The request failed. */
	void a();
}
