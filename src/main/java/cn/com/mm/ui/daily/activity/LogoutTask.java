/*
 * Runnable that posts the logout action with the stored login cookie to the user API; the reply is
 * only printed.
 */
package cn.com.mm.ui.daily.activity;

import java.util.HashMap;
import java.util.Map;

import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.daily.favorites.LoginPrefs;

final class LogoutTask implements Runnable {
	final LoginAct activity;
	/**
	 * The cookie is read when the task is constructed, not when it runs.
	 */
	private final String cookie = LoginPrefs.getCookie();
	
	LogoutTask(LoginAct act) {
		this.activity = act;
	}
	
	public final void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "logout");
        params.put("login_cookie", cookie);
        
        String res = HttpUtil.httpPost("http://www.daily-app.example/api_app_user.php", params);
        
        System.out.println("----" + res);
    }
}
