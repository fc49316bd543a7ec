/*
 * Background work that sends NickNameAct's nickname and login cookie as a set_nickname form
 * request. It then routes the JSON reply through the activity's handler to one of three UI
 * runnables.
 */
package cn.com.mm.ui.daily.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import cn.com.mm.net.HttpUtil;

final class NickNameSubmitRunnable implements Runnable {

	final NickNameAct activity;

	NickNameSubmitRunnable(NickNameAct nickNameAct) {
		activity = nickNameAct;
	}

	@Override
	public final void run() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", "set_nickname");
		map.put("nickname", activity.nickName);
		map.put("login_cookie", activity.loginCookie);
		String response = HttpUtil.httpPost("http://www.dailyapi.example/api_app_user.php", map);
		System.out.println("----" + response);
		try {
			JSONObject json = new JSONObject(response);
			// Success needs a success string equal to true in any letter case. A missing key, an
			// unparsable reply or a null reply throws, and the catch block handles it.
			boolean succeed = json.getString("success").equalsIgnoreCase("true");
			if (succeed) {
				activity.handler.post(new NickNameSuccessRunnable(this));
			} else {
				String error = json.getString("error");
				activity.handler.post(new NickNameErrorRunnable(this, error));
			}
		} catch (Exception e) {
			activity.handler.post(new NickNameFailRunnable(this));
			e.printStackTrace();
		}
	}
}
