/* Stand-in for the WeChat SDK (obfuscated name kept): SendMessageToWX.Req under the names the
 * share dialog sets: a transaction, b message, c scene. */
package com.tencent.mm.sdk.openapi;

public class d_2 {
	public String a;
	public WXMediaMessage b;
	public int c;
}
