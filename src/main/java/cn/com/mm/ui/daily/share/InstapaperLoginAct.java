/*
 * Shows the Instapaper login form in a wide or narrow layout and wires the back view, login button
 * and cancel button to separate listeners, each of which receives this activity. Pause and resume
 * are reported to Umeng analytics.
 */
package cn.com.mm.ui.daily.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.com.mm.MyApp;
import cn.com.mm.R;

import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstapaperLoginAct extends Activity {
	EditText usernameField;
	EditText passwordField;
	Button loginButton;
	Button cancelButton;
	View backView;
	LinearLayout formLayout;

	static boolean isValidEmail(String email) {
		String regex = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
		Pattern emailPat = Pattern.compile(regex);
		Matcher matcher = emailPat.matcher(email);
		return matcher.find();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (MyApp.isWideScreen())		// inflate different layout for wide screen and narrow screen
			setContentView(R.layout.instapaper_login_wide);
		else 
			setContentView(R.layout.instapaper_login);
		usernameField = (EditText) findViewById(R.id.username);
		passwordField = (EditText) findViewById(R.id.password);
		formLayout = (LinearLayout) findViewById(R.id.form);
		backView = findViewById(R.id.back_button);
		backView.setOnClickListener(new DismissClickListener(this));
		loginButton = (Button) findViewById(R.id.login_button);
		loginButton.setOnClickListener(new LoginSubmitListener(this));
		cancelButton = (Button) findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
