/*
 * UI-thread step for an accepted nickname. It confirms with a toast, saves the email, password,
 * nickname and cookie through LoginPrefs, returns LoginAct.entryType as the result and closes
 * NickNameAct with a slide-out animation.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.com.mm.R;
import cn.com.mm.ui.daily.favorites.LoginPrefs;

final class NickNameSuccessRunnable implements Runnable {

	final NickNameSubmitRunnable submitTask;

	NickNameSuccessRunnable(NickNameSubmitRunnable submitRunnable) {
		submitTask = submitRunnable;
	}

	@Override
	public final void run() {
		submitTask.activity.progressView.setVisibility(View.GONE);
		Toast toast = Toast.makeText(submitTask.activity, "设置昵称成功", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		LoginPrefs.saveLogin(submitTask.activity.email, submitTask.activity.password, submitTask.activity.nickName, submitTask.activity.loginCookie, false);
		submitTask.activity.setResult(LoginAct.entryType);
		submitTask.activity.finish();
		// overridePendingTransition must follow finish to apply to this exit.
		submitTask.activity.overridePendingTransition(R.anim.stand, R.anim.push_right_out);
	}
}
