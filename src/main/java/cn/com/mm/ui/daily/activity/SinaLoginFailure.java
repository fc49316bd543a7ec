/*
 * Posted by SinaLoginTask when the request or the parsing throws. It hides the progress view and
 * shows a short, centered login-failed toast.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

final class SinaLoginFailure implements Runnable {
	final SinaLoginTask task;
	
	SinaLoginFailure(SinaLoginTask task) {
		this.task = task;
	}
	
	public final void run() {
		task.activity.progressView.setVisibility(View.GONE);
		Toast toast = Toast.makeText(task.activity, "登录失败",
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
