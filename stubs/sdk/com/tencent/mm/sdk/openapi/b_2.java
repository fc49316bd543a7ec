/* Stand-in for the WeChat SDK (obfuscated name kept): IWXAPI under the names the share dialog calls. */
package com.tencent.mm.sdk.openapi;

public interface b_2 {
	boolean a(String appId);

	int a();

	boolean a(d_2 req);
}
