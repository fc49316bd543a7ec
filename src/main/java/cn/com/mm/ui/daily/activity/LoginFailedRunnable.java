/*
 * Posted to the UI thread when the login request or its JSON parsing throws; it hides the progress
 * view and shows a short fixed login-failed toast.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;
import android.widget.Toast;

/**
 * Displays generic failure toast after login attempt error.
 */
final class LoginFailedRunnable implements Runnable {
    final LoginRunnable owner;

    LoginFailedRunnable(LoginRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.progressView.setVisibility(View.GONE);
        Toast.makeText(this.owner.activity.context,
                "登录失败", Toast.LENGTH_SHORT).show();
    }
}
