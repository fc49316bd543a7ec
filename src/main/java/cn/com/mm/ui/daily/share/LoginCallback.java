/*
 * Result hook for a login: failure, or success with user id, token and expiry.
 */
package cn.com.mm.ui.daily.share;

public interface LoginCallback {
	 void onLoginFailed();
	 void onLoginSuccess(String uid, String accessToken, String expiresIn);
}
