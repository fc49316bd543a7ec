/*
 * Posted to the UI thread when the server answers a login without a true success value; it hides
 * the progress view and shows the server's error text in a long toast.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;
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
        this.owner.activity.progressView.setVisibility(View.GONE);
        Toast.makeText(this.owner.activity.context, ""
                + this.errorMessage, Toast.LENGTH_LONG).show();
    }
}
