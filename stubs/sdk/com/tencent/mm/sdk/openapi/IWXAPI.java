/* Stand-in for the WeChat SDK: the app's handle on WeChat. */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	/** 0 when WeChat is not installed. */
	int getWXAppSupportAPI();

	/** Hands the message to WeChat; false when it is not installed or the message is empty. */
	boolean sendReq(SendMessageToWX.Req req);
}
