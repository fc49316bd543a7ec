/*
 * Finishes a successful login on the UI thread. It hides the progress view, shows a short success
 * toast and keeps the returned login cookie on the activity. It then saves the credentials through
 * LoginPrefs and opens the nickname screen.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;
import android.widget.Toast;
import cn.com.mm.ui.daily.favorites.LoginPrefs;

import org.json.JSONObject;

/**
 * Displays success toast and stores the login after a successful login.
 */
final class LoginSuccessRunnable implements Runnable {
    final LoginRunnable owner;
    private final JSONObject loginJson;
    private final String email;
    private final String password;

    LoginSuccessRunnable(LoginRunnable owner, JSONObject loginJson,
            String email, String password) {
        this.owner = owner;
        this.loginJson = loginJson;
        this.email = email;
        this.password = password;
    }

    @Override
    public final void run() {
        this.owner.activity.progressView.setVisibility(View.GONE);
        Toast.makeText(this.owner.activity.context,
                "登录成功", Toast.LENGTH_SHORT).show();
        try {
            // If login_cookie is missing, the exception is only logged, and loginCookie keeps
            // whatever value the activity already held.
            this.owner.activity.loginCookie = this.loginJson
                    .getString("login_cookie");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null cookie is saved as an empty string.
        LoginPrefs.saveLogin(this.email, this.password,
                "",
                this.owner.activity.loginCookie == null ? ""
                        : this.owner.activity.loginCookie, false);
        RegLoginAct.startNickNameAct(this.owner.activity);
    }
}
