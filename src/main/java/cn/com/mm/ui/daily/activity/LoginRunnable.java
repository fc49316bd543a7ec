/*
 * Sends the email and password as a form POST with action login on a worker thread, then hands the
 * outcome back to the UI thread through the activity's handler. Exactly one of three runnables is
 * posted: success, server error, or failure when anything throws.
 */
package cn.com.mm.ui.daily.activity;

import java.util.HashMap;
import java.util.Map;

import cn.com.mm.net.HttpUtil;
import org.json.JSONObject;

/**
 * Performs the HTTP POST login request in a background thread.
 */
final class LoginRunnable implements Runnable {
    final RegLoginAct activity;
    private final String email;
    private final String password;

    LoginRunnable(RegLoginAct activity, String email, String password) {
        this.activity = activity;
        this.email = email;
        this.password = password;
    }

    @Override
    public final void run() {
        Map params = new HashMap();
        params.put("action", "login");
        params.put("email", this.email);
        params.put("password", this.password);
        String loginResult = HttpUtil.httpPost(
                "http://www.gallery.example/api_app_user.php", params);
        try {
            JSONObject jsonData = new JSONObject(loginResult);
            // Only a success value that reads as true, in any letter case, counts as success.
            // Anything else takes the error branch, where a missing error key throws and falls
            // through to the failure runnable.
            if (jsonData.getString("success").equalsIgnoreCase("true")) {
                this.activity.handler.post(new LoginSuccessRunnable(this,
                        jsonData, email, password));
            } else {
                String errMsg = jsonData.getString("error");
                this.activity.handler.post(new LoginErrorRunnable(this, errMsg));
            }
        } catch (Exception e) {
            this.activity.handler.post(new LoginFailedRunnable(this));
            e.printStackTrace();
        }
    }
}
