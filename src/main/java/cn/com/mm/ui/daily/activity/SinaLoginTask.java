/*
 * Background login with an external account. It posts the user id, access token and expiration to
 * the user API under the action login_with_sina. It then queues SinaLoginSuccess, SinaLoginError
 * or SinaLoginFailure on LoginAct's handler.
 */
package cn.com.mm.ui.daily.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import cn.com.mm.net.HttpUtil;

final class SinaLoginTask implements Runnable {
	final LoginAct activity;
	private final String userId;
	private final String accessToken;
	private final String expirationDate;
	
	SinaLoginTask(LoginAct act, String uid, String token, String expiration) {
		this.activity = act;
		this.userId = uid;
		this.accessToken = token;
		this.expirationDate = expiration;
	}
	
	public final void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "login_with_sina");
		params.put("sina_user_id", userId);
		params.put("access_token", accessToken);
		params.put("ExpirationDateKey", expirationDate);
		
		String res = HttpUtil.httpPost("http://www.daily-app.example/api_app_user.php", params);
		
		try {
			JSONObject json = new JSONObject(res);
			
			if (json.getString("success").equalsIgnoreCase("true")) {				
				JSONObject jsonU = json;
				// The user id travels with the reply so SinaLoginSuccess can store it as the
				// account identifier in LoginPrefs.
				activity.handler.post(new SinaLoginSuccess(this, jsonU, userId));
			} else {
				String error = json.getString("error");
				activity.handler.post(new SinaLoginError(this, error));
			}
			// Login controls are re-enabled on every path, right after the result runnable is
			// queued and possibly before it runs.
			LoginAct.enableLogin(activity);
		} catch (Exception e) {
			activity.handler.post(new SinaLoginFailure(this));
			e.printStackTrace();	
			LoginAct.enableLogin(activity);
		}
	}
}
