/*
 * Stand-in for the WeChat SDK, which hands messages to the WeChat app. Whether WeChat is installed
 * is a setting of the stand-in, off by default: the system property "wechat.installed". When it
 * is, a message is handed to WeChat as an intent for the package com.tencent.mm.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public final class WXAPIFactory {
	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new Api(context);
	}

	static final class Api implements IWXAPI, b_2 {
		private final Context context;

		Api(Context context) {
			this.context = context;
		}

		private static boolean installed() {
			return Boolean.getBoolean("wechat.installed");
		}

		public boolean registerApp(String appId) {
			return installed();
		}

		public int getWXAppSupportAPI() {
			return installed() ? 0x21020101 : 0;
		}

		public boolean sendReq(SendMessageToWX.Req req) {
			if (!installed() || req.message == null || req.message.mediaObject == null) {
				return false;
			}
			Intent intent = new Intent("com.tencent.mm.sdk.openapi.SEND").setPackage("com.tencent.mm")
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.putExtra("transaction", req.transaction).putExtra("scene", req.scene)
					.putExtra("title", req.message.title).putExtra("thumb", req.message.thumbData);
			if (req.message.mediaObject instanceof WXWebpageObject) {
				intent.putExtra("webpageUrl", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
			} else {
				intent.putExtra("imagePath", ((WXImageObject) req.message.mediaObject).imagePath);
			}
			context.startActivity(intent);
			return true;
		}

		public boolean a(String appId) {
			return registerApp(appId);
		}

		public int a() {
			return getWXAppSupportAPI();
		}

		public boolean a(d_2 req) {
			SendMessageToWX.Req r = new SendMessageToWX.Req();
			r.transaction = req.a;
			r.message = req.b;
			r.scene = req.c;
			return sendReq(r);
		}
	}
}
