/*
 * Runs on LoginAct's handler after SinaLoginTask gets a successful reply. It works like
 * LoginSuccess, except that the saved login uses the passed user id as the account, an empty
 * password and the flag true. A non-blank nickname closes the screen or switches views, then syncs
 * favorites. A blank nickname opens the nickname screen.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

import cn.com.mm.R;
import cn.com.mm.ui.daily.favorites.LoginPrefs;

final class SinaLoginSuccess implements Runnable {
	final SinaLoginTask task;
	private final JSONObject response;
	private final String userId;
	
	SinaLoginSuccess(SinaLoginTask task, JSONObject json, String uid) {
		this.task = task;
		this.response = json;
		this.userId = uid;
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
			// If nickname is missing, getString throws before login_cookie is read, so both fields
			// keep their earlier values.
			e.printStackTrace();
		}

		if (task.activity.hintOne != null
				&& !task.activity.hintOne.trim().equals("")) {
			// 用新浪的UserID做标识
			LoginPrefs
					.saveLogin(userId, "", task.activity.hintOne, task.activity.loginCookie, true);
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
			// An empty nickname is saved until the nickname screen supplies one.
			LoginPrefs.saveLogin(userId, "", "", task.activity.loginCookie, true);
			LoginAct.startNickNameAct(task.activity);
		}
	}
}
