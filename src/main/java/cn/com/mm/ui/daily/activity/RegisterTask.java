/*
 * Background registration. It posts the action, email and password from LoginAct to the user API.
 * The parsed reply goes to RegisterSuccess or RegisterError through the activity's handler, or to
 * RegisterFailure if anything throws.
 */
package cn.com.mm.ui.daily.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import cn.com.mm.net.HttpUtil;

final class RegisterTask implements Runnable {
	final LoginAct activity;
	
	RegisterTask(LoginAct act) {
		this.activity = act;
	}
	
	public final void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "register");
		params.put("email", activity.email);
		params.put("password", activity.password);
		
		String res = HttpUtil.httpPost("http://www.daily-app.example/api_app_user.php", params);
		
		try {
			JSONObject json = new JSONObject(res);
			// A missing success field throws and ends in RegisterFailure.
			if (json.getString("success").equalsIgnoreCase("true")) {
				JSONObject jsonU = json;
				activity.handler.post(new RegisterSuccess(this, jsonU));
			} else {
				String error = json.getString("error");
				activity.handler.post(new RegisterError(this, error));
			}
			// The register controls are re-enabled on both outcomes, before the queued runnable
			// has necessarily run.
			LoginAct.enableRegister(activity);
		} catch (Exception e) {
			activity.handler.post(new RegisterFailure(this));
			e.printStackTrace();
			LoginAct.enableRegister(activity);
		}
	}
}
