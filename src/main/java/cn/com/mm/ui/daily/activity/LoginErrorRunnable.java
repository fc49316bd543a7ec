package cn.com.mm.ui.daily.activity;

import android.widget.Toast;

/**
 * Displays error toast after failed login.
 */
final class LoginErrorRunnable implements Runnable {
    final LoginRunnable owner;
    private final String errorMessage;

    LoginErrorRunnable(LoginRunnable owner, String errorMessage) {
        this.owner = owner;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        this.owner.activity.progressView.setVisibility(8);
        Toast.makeText(this.owner.activity.context, ""
                + this.errorMessage, 1).show();
    }
}
