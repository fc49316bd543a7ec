/*
 * Posts the given text to Weibo with the stored session and reports through a type-0
 * WeiboRequestListener; with no stored session it reports failure at once.
 */
package cn.com.mm.ui.daily.share;

import android.util.Log;

final class WeiboPostTask implements Runnable {
	final WeiboAuthManager manager;
	private final String content;

	WeiboPostTask(WeiboAuthManager manager, String content) {
		this.manager = manager;
		this.content = content;
	}

	@Override
	public void run() {
		try {
			com.weibo.sdk.android.a_2 session = manager.getStoredSession();
			if (session != null) {
				com.weibo.sdk.android.a.a_2 mAsyncWeiboRunner = 
					new com.weibo.sdk.android.a.a_2(session);
				mAsyncWeiboRunner.a(content, "", "", new WeiboRequestListener(manager, 0));
			} else {
				if (manager.resultCallback != null)
					manager.resultCallback.onFailure();
			}
		} catch (Exception e) {
			// Exceptions are only logged; no callback fires for them.
			Log.e("error", "" + e.getMessage());
		}
	}
}
