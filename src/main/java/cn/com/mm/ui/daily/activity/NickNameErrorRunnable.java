package cn.com.mm.ui.daily.activity;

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
		activity.activity.progressView.setVisibility(8);
		Toast toast = Toast.makeText(activity.activity, (new StringBuilder("")).append(message).toString(), 1);
		toast.setGravity(17, 0, 0);
		toast.show();
	}
}
