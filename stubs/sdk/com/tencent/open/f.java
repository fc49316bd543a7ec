/* Stand-in for the QQ open SDK (com.tencent.open, obfuscated name kept): the API answered with
 * an error code of its own (ret other than 0). */
package com.tencent.open;

public class f extends Exception {
	public f(String message) {
		super(message);
	}
}
