/*
 * Routes a Weibo API result by request type. Type 0 reports share success or failure to the
 * manager's resultCallback. Type 1 parses the profile, stores screen_name as sina_v2_username and
 * then calls actionCallback.onComplete. A failed profile request reports nothing.
 */
package cn.com.mm.ui.daily.share;

import org.json.JSONObject;

final class WeiboRequestListener implements com.weibo.sdk.android.net.g {
	final WeiboAuthManager manager;
	private int requestType = 0; // 0 - share message, 1 - profile
	
	public WeiboRequestListener(WeiboAuthManager manager, int type) {
		this.manager = manager;
		requestType = type;
	}
	
	@Override
	public void a() {
		if (requestType == 0) {
			if (manager.resultCallback != null)
				manager.resultCallback.onFailure();
		} else {
			if (manager.actionCallback != null) {
				// a failed profile request is not reported
			}
		}
	}

	@Override
	public void a(String response) {
		if (requestType == 0) {
			if (manager.resultCallback != null)
				manager.resultCallback.onSuccess();
		} else {
			try {
				JSONObject jsonObject = new JSONObject(response);
				// A missing screen_name throws, is caught, and skips both the save and onComplete.
				String name = jsonObject.getString("screen_name");
				manager.prefs.edit().putString("sina_v2_username", name).commit();
				if (manager.actionCallback != null)
					manager.actionCallback.onComplete();
					
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println("response: " + response);
		}
	}
}
