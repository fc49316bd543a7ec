/*
 * Handles the outcome of the Weibo authorization dialog for WeiboAuthManager. On completion it
 * reads the token, expiry and uid from the bundle. When session.a() passes, it stores them in the
 * manager's preferences and fetches the profile through a type-1 WeiboRequestListener. Every other
 * outcome reports login failure.
 */
package cn.com.mm.ui.daily.share;

import android.os.Bundle;

final class WeiboAuthListener implements com.weibo.sdk.android.h {
	private final WeiboAuthManager manager;

	WeiboAuthListener(WeiboAuthManager weiboAuthManager) {
		this.manager = weiboAuthManager;
	}

	@Override
	public void a(Bundle values) {
		String accessToken = values.getString("access_token");
		String expiresIn = values.getString("expires_in");
		String id = values.getString("uid");
		
		com.weibo.sdk.android.a_2 session = new com.weibo.sdk.android.a_2(accessToken, expiresIn);
		
		if (session.a()) {
			manager.prefs.edit()
			.putString("sina_v2_token", session.b())
			.putLong("sina_v2_expires", session.d())
			.putString("sina_v2_expires_in", expiresIn)
			.putString("sina_v2_userid", id).commit();
			
			com.weibo.sdk.android.a.b_2 mUsersAPI = new com.weibo.sdk.android.a.b_2(session);
			// The uid must be numeric text here, or parseLong throws.
			mUsersAPI.a(Long.parseLong(id), new WeiboRequestListener(manager, 1));
		}
		
		// Runs whether or not the session passed the check above.
		if (manager.loginCallback != null)
			manager.loginCallback.onLoginSuccess(id, accessToken, expiresIn);
	}

	private void notifyFailure() {
		if (manager.loginCallback != null)
			manager.loginCallback.onLoginFailed();
	}

	@Override
	public void a(com.weibo.sdk.android.n error) {
		notifyFailure();
	}

	@Override
	public void a(com.weibo.sdk.android.o error) {
		notifyFailure();
	}

	@Override
	public void a() {
		notifyFailure();
	}
}
