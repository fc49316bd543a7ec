/* Stand-in for the WeChat SDK (obfuscated name kept): WXAPIFactory under the name the share dialog calls. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class e_2 {
	public static b_2 a(Context context, String appId) {
		return new WXAPIFactory.Api(context);
	}
}
