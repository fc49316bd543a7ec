package cn.com.mm.ui.daily.activity;

import android.widget.Toast;

final class NickNameFailRunnable implements Runnable {
	final NickNameSubmitRunnable activity;

	NickNameFailRunnable(NickNameSubmitRunnable submitRunnable) {
		activity = submitRunnable;
	}

	@Override
	public final void run() {
		activity.activity.progressView.setVisibility(8);
		Toast toast = Toast.makeText(activity.activity, "设置昵称失败", 0);
		toast.setGravity(17, 0, 0);
		toast.show();
	}
}
