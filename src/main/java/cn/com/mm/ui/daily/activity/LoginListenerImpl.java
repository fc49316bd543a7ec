package cn.com.mm.ui.daily.activity;

import cn.com.mm.ui.daily.share.AuthListener;

final class LoginListenerImpl implements AuthListener {
	final LoginAct activity;
	
	LoginListenerImpl(LoginAct act) {
		this.activity = act;
	}
	
	@Override
	public final void onLoginFailed() {
		LoginAct.finishLoginRequest(activity);
	}
	
	@Override
	public final void onLoginSuccess(String uid, String token,
			String expiration) {
		activity.startLogin(uid, token, expiration);
	}
}
