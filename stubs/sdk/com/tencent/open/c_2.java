/* Stand-in for the QQ open SDK (com.tencent.open, obfuscated name kept): the API answered with an
 * HTTP status other than 200. */
package com.tencent.open;

public class c_2 extends Exception {
	public c_2(String message) {
		super(message);
	}
}
