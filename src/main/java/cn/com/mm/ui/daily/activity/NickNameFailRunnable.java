/*
 * Posted when the nickname request throws, for example on a network or JSON error; it hides the
 * progress view and shows a fixed short toast in the middle of the screen.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

final class NickNameFailRunnable implements Runnable {
	final NickNameSubmitRunnable activity;

	NickNameFailRunnable(NickNameSubmitRunnable submitRunnable) {
		activity = submitRunnable;
	}

	@Override
	public final void run() {
		activity.activity.progressView.setVisibility(View.GONE);
		Toast toast = Toast.makeText(activity.activity, "设置昵称失败", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
