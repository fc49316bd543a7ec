/*
 * Works like WeiboPostTask, but passes the access token to the share call along with the text. The
 * stored session is still required, and without it the result callback gets a failure.
 */
package cn.com.mm.ui.daily.share;

import android.util.Log;

final class WeiboShareTask implements Runnable {
	private final WeiboAuthManager manager;
	private final String token, text;

	WeiboShareTask(WeiboAuthManager manager, String accessToken, String shareText) {
		this.manager = manager;
		token = accessToken; 
		text = shareText;
	}

	@Override
	public void run() {
		try {
			com.weibo.sdk.android.a_2 session = manager.getStoredSession();
			if (session != null) {
				com.weibo.sdk.android.a.a_2 mAsyncWeiboRunner = 
					new com.weibo.sdk.android.a.a_2(session);
				mAsyncWeiboRunner.a(token, text, "", "", new WeiboRequestListener(manager, 0));
			} else {
				if (manager.resultCallback != null)
					manager.resultCallback.onFailure();
			}
		} catch (Exception e) {
			// Thrown errors are only logged.
			Log.e("error", "" + e.getMessage());
		}
	}
}
