/*
 * UI-thread step posted when the nickname request returns a failure: it hides the NickNameAct
 * progress view and shows the server's error message in a long toast centered on screen.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

final class NickNameErrorRunnable implements Runnable {

	final NickNameSubmitRunnable activity;
	private final String message;

	NickNameErrorRunnable(NickNameSubmitRunnable submitRunnable,
			String msg) {
		activity = submitRunnable;
		message = msg;
	}

	@Override
	public final void run() {
		activity.activity.progressView.setVisibility(View.GONE);
		Toast toast = Toast.makeText(activity.activity, (new StringBuilder("")).append(message).toString(), Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
