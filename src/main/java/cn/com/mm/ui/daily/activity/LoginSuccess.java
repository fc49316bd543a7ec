/*
 * Runs on LoginAct's handler after LoginTask gets a successful reply. It copies nickname and
 * login_cookie into the activity and saves the login through LoginPrefs. If the nickname is
 * non-blank, it closes the screen (entryType 2) or switches to the logged-in view, then syncs
 * favorites. If the nickname is blank, it saves an empty nickname and opens the nickname screen.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

import cn.com.mm.R;
import cn.com.mm.ui.daily.favorites.LoginPrefs;

final class LoginSuccess implements Runnable {
	final LoginTask task;
	private final JSONObject response;
	
	LoginSuccess(LoginTask task, JSONObject json) {
		this.task = task;
		this.response = json;
	}
	
	public final void run() {
		task.activity.progressView.setVisibility(View.GONE);
		Toast toast = Toast.makeText(task.activity, "登录成功",
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

		try {
			task.activity.hintOne = response.getString("nickname");
			task.activity.loginCookie = response.getString("login_cookie");
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (task.activity.hintOne != null
				&& !task.activity.hintOne.trim().equals("")) {
			LoginPrefs
					.saveLogin(task.activity.email, task.activity.password, task.activity.hintOne, task.activity.loginCookie,
							false);
			if(LoginAct.entryType == 2) {
				 // 登录成功后关闭页面
				task.activity.finish();
				task.activity.overridePendingTransition(R.anim.anim_push_left_out,
						R.anim.anim_push_right_out);
			} else {
				// 切换视图
				task.activity.loginView.setVisibility(View.GONE);
				task.activity.loggedInView.setVisibility(View.VISIBLE);
				task.activity.updateView();
			}
			
			task.activity.loginSync.syncFavorites();
		} else {
			LoginPrefs.saveLogin(task.activity.email, task.activity.password, "", task.activity.loginCookie, false);
			LoginAct.startNickNameAct(task.activity);
		}
	}
}
