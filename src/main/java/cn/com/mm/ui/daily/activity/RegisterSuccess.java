/*
 * Runs on LoginAct's handler after a successful registration reply. It copies nickname and
 * login_cookie into the activity and tells the user a mail was sent to their email. A non-blank
 * nickname opens the nickname screen. Otherwise RegLoginAct opens prefilled with the email and
 * password.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

final class RegisterSuccess implements Runnable {
	final RegisterTask task;
	private final JSONObject response;
	
	RegisterSuccess(RegisterTask task, JSONObject json) {
		this.task = task;
		this.response = json;
	}
	
	public final void run() {
		task.activity.progressView.setVisibility(View.GONE);
		
		try {
			task.activity.hintOne = response.getString("nickname");
			task.activity.loginCookie = response.getString("login_cookie");
		} catch (Exception e) {
			// A missing nickname throws before login_cookie is read, leaving both fields at their
			// earlier values.
			e.printStackTrace();
		}

		if (task.activity.hintOne != null && !task.activity.hintOne.trim().equals("")) {
			Toast toast = Toast.makeText(task.activity, "已发送邮件到"
					+ task.activity.email, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			LoginAct.startNickNameAct(task.activity);
		} else {
			Toast toast = Toast.makeText(task.activity.context, "已发送邮件到"
					+ task.activity.email + ",请先验证后登录", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			// the login form that follows a registration, filled with the new account
			Intent intent = new Intent(task.activity, RegLoginAct.class);
			intent.putExtra("email", task.activity.email);
			intent.putExtra("password", task.activity.password);
			// The request code is LoginAct.entryType, so the result returns to LoginAct tagged
			// with that value.
			task.activity.startActivityForResult(intent, LoginAct.entryType);
		}
	}
}
