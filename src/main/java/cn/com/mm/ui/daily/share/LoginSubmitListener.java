/*
 * Validates the Instapaper login form and then starts the login off the UI thread. The email must
 * be non-blank and pass InstapaperLoginAct.isValidEmail, and the password must be non-blank. A
 * failed check shows a short centered toast and stops. When all checks pass, the activity's
 * formLayout is made visible and InstapaperLoginTask runs on a new thread with this listener, the
 * email and the password.
 */
package cn.com.mm.ui.daily.share;

import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

final class LoginSubmitListener implements View.OnClickListener {
	final InstapaperLoginAct activity;
	
	LoginSubmitListener(InstapaperLoginAct loginAct) {
		activity = loginAct;
	}

	@Override
	public void onClick(View v) {

		Editable value = activity.usernameField.getText();
		// Trimming first means input made only of spaces counts as empty.
		String email = value.toString().trim();
		
		if (value != null) {
			if (email.equals("")) {
				Toast toast = Toast.makeText(activity, "邮件不能为空", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			else {
				if (! InstapaperLoginAct.isValidEmail(email)) {
					Toast toast = Toast.makeText(activity, "邮件格式出错,请重新输入",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					return;
				}
			}
		} else {
			Toast toast = Toast.makeText(activity, "邮件不能为空",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		
		value = activity.passwordField.getText();
		String pass = value.toString().trim();
		
		if (value != null) {
			if (pass.equals("")) {
				Toast toast = Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
		} else {
			Toast toast = Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		
		activity.formLayout.setVisibility(View.VISIBLE);
		
		new Thread(new InstapaperLoginTask(this, email, pass)).start();
	}
}
