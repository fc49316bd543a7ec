/*
 * Keeps the Weibo login state in the private "sharesp" preferences and holds the callbacks that
 * this package's listener and task classes read. login stores the callbacks before opening the
 * authorization dialog, so they are in place when WeiboAuthListener fires. The getters read the
 * stored values again on every call.
 */
package cn.com.mm.ui.daily.share;

import android.content.Context;
import android.content.SharedPreferences;

public final class WeiboAuthManager {
	Context context;
	SharedPreferences prefs;
    
    LoginCallback loginCallback;
    
    ActionCallback actionCallback;
    
    ShareResultCallback2 resultCallback;
	
	public WeiboAuthManager(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("sharesp", Context.MODE_PRIVATE);
	}
	
	public void login(LoginCallback loginCallback, ActionCallback actionCallback) {
		this.loginCallback = loginCallback;
		this.actionCallback = actionCallback;
		
		com.weibo.sdk.android.f _mAuthDialog = 
			  com.weibo.sdk.android.f.a("YOUR_WEIBO_APP_KEY", "http://www.mediashare.example/new_media.php");
		_mAuthDialog.a(context, new WeiboAuthListener(this));
	}
	
	public boolean isSessionValid() {
		// Missing values default to an empty token and zero expiry; the result is whatever
		// session.a() reports for them.
		String accessToken = prefs.getString("sina_v2_token", "");
		long expiresIn = prefs.getLong("sina_v2_expires", 0);

		com.weibo.sdk.android.a_2 session = new com.weibo.sdk.android.a_2();
		session.c(accessToken);
		session.a(expiresIn);
		return session.a();
	}
	
	public String getUserId() {
		return prefs.getString("sina_v2_userid", "");
	}
	
	public String getAccessToken() {
		return prefs.getString("sina_v2_token", "");
	}
	
	public String getExpiresIn() {
		return prefs.getString("sina_v2_expires_in", "");
	}
	
	public com.weibo.sdk.android.a_2 getStoredSession() {
		String accessToken = prefs.getString("sina_v2_token", "");
		long expiresIn = prefs.getLong("sina_v2_expires", 0);

		com.weibo.sdk.android.a_2 session = new com.weibo.sdk.android.a_2();
		session.c(accessToken);
		session.a(expiresIn);
		
		// Returns null when session.a() fails, and the post tasks treat that as a share failure.
		if (! session.a())
			return null;
		else
			return session;
	}

}
