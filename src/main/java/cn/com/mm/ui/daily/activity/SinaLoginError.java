/*
 * Posted by SinaLoginTask when the server rejects the login. It hides the progress view and shows
 * the server's error text as a long, centered toast.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

final class SinaLoginError implements Runnable {
	final SinaLoginTask task;
	private final String message;
	
	SinaLoginError(SinaLoginTask task, String msg) {
		this.task = task;
		this.message = msg;
	}
	
	public final void run() {
		task.activity.progressView.setVisibility(View.GONE);
		Toast toast = Toast.makeText(task.activity, message + "",
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
