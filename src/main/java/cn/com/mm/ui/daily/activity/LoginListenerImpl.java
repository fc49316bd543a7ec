/*
 * Adapts LoginCallback to LoginAct: a failure re-enables the login controls, and a success passes
 * uid, token and expiration on to startLogin.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.ui.daily.share.LoginCallback;

final class LoginListenerImpl implements LoginCallback {
	final LoginAct activity;
	
	LoginListenerImpl(LoginAct act) {
		this.activity = act;
	}
	
	@Override
	public final void onLoginFailed() {
		LoginAct.enableLogin(activity);
	}
	
	@Override
	public final void onLoginSuccess(String uid, String token,
			String expiration) {
		activity.startLogin(uid, token, expiration);
	}
}
