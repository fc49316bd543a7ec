/*
 * Login form whose email and password fields are prefilled from intent extras. On submit they are
 * checked, then handed trimmed to a LoginRunnable on a new thread while progressView is shown.
 * startNickNameAct opens NickNameAct with the email, password and loginCookie fields, and any
 * result coming back from a child activity closes this screen. A right swipe, the back button or
 * the back key also close it, though the back key first hides a visible progress view.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.mm.R;

import com.umeng.a.a_2;

import java.util.regex.Pattern;

public class RegLoginAct extends Activity implements View.OnClickListener{
	private EditText emailInput;
	private EditText passwordInput;
	private Button submitButton;
	private ImageView backButton;
	View progressView;

	Context context;
	Handler handler = new Handler();

	String email = "";
	String password = "";
	private String pendingValue="";
	String loginCookie = "";

	// 跳转到昵称设置页，带上邮箱、密码和登录 cookie
	static void startNickNameAct(RegLoginAct act) {
		// Uses the field values, not the text boxes, and requests LoginAct.entryType so that
		// onActivityResult below receives the reply.
		Intent intent = new Intent(act, NickNameAct.class);
		Bundle bundle = new Bundle();
		bundle.putString("email", act.email);
		bundle.putString("password", act.password);
		bundle.putString("login_cookie", act.loginCookie);
		intent.putExtras(bundle);
		act.startActivityForResult(intent, LoginAct.entryType);
		act.overridePendingTransition(R.anim.push_left_in, R.anim.activity_right_in);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getRawX();
			downY = ev.getRawY();
			downTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_UP:
			upX = ev.getRawX();
			upY = ev.getRawY();
			upTime = System.currentTimeMillis();

			double angle = getSlopeAngle(upX, upY, downX, downY);

			// A swipe of more than 150 px rightward and under 45 degrees from horizontal closes
			// the screen. For example, down x 100 and up x 300 with 40 px of vertical drift give
			// atan(0.2) ≈ 0.197 rad.
			if ((downX + 150) < upX && Math.abs(angle) < Math.PI / 4) {
				this.finish();
				this.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);

			}

			if ((upTime - downTime) < 400
					&& ((downX > upX) ? (downX - upX) < 30 : (upX - downX) < 30)
					|| (downY - upY < 30)) {

			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	float upX = 0;
	float upY = 0;

	float downX = 0;
	float downY = 0;

	long downTime = 0;
	long upTime = 0;

	private double getSlopeAngle(float x1, float y1, float x2, float y2) {
		double ret = (y2 - y1) / (x2 - x1);

		return Math.atan(ret);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 passes LoginAct.entryType up as this activity's result code; any other
		// code finishes without setting one.
		if (requestCode == 2) {
			setResult(LoginAct.entryType);
		}
		RegLoginAct.this.finish();
		RegLoginAct.this.overridePendingTransition(
				R.anim.activity_right_in, R.anim.activity_right_out);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_login);
		context = this;
		
		Intent intent = getIntent();
		if(intent!=null){
			Bundle extras = intent.getExtras();
			if(extras!=null){
				// Overwrites the empty-string defaults only when extras exist; the values are then
				// shown in the input boxes.
				email = extras.getString("email");
				password = extras.getString("password");
			}
		}
		
		emailInput = (EditText) this.findViewById(R.id.edittext_email);
		passwordInput = (EditText) this.findViewById(R.id.edittext_password);
		submitButton = (Button) this.findViewById(R.id.btn_submit);
		backButton = (ImageView) this.findViewById(R.id.title1ImageCancel);
		progressView = (View) this.findViewById(R.id.view_progress);
		
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		emailInput.setText(""+email);
		passwordInput.setText(""+password);
		

	}
		
	
	@Override
	protected void onResume() {
		super.onResume();
		a_2.b(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		a_2.a(this);
	}



	@Override
	public void onClick(View v) {
		if (v == submitButton) {
			// 提交登录
			String email = "";
			Editable text = emailInput.getText();
			if (text != null) {
				email = text.toString();
				if (email.equals("")) {
					Toast.makeText(RegLoginAct.this, "邮件不能为空",
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					Pattern p = Pattern
							.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
					boolean find = p.matcher(email).find();
					if (!find) {
						Toast.makeText(RegLoginAct.this, "邮件格式出错,请重新输入",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}
			} else {
				Toast.makeText(RegLoginAct.this, "邮件不能为空",
						Toast.LENGTH_SHORT).show();

			}

			String password = "";
			text = passwordInput.getText();
			if (text != null) {
				password = text.toString();
				if (password.equals("")) {
					Toast.makeText(RegLoginAct.this, "密码不能为空",
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					// find() with a one-character class passes as soon as any single character is
					// a letter, digit, _, %, + or -.
					Pattern p = Pattern.compile("[A-Z0-9a-z_%+-]");
					boolean find = p.matcher(password).find();
					if (!find) {
						Toast.makeText(RegLoginAct.this, "密码只能由字母数字组成,请重新输入",
								Toast.LENGTH_SHORT).show();
						return;
					} else if (password.trim().length() < 6) {
						Toast.makeText(RegLoginAct.this, "密码不能低于6位,请重新输入",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}
			} else {
				Toast.makeText(RegLoginAct.this, "密码不能为空",
						Toast.LENGTH_SHORT).show();
			}

			// Trimming here matches the trimmed length check above, so the password sent to the
			// login thread is at least 6 characters.
			if (email != null)
				email = email.trim();
			if (password != null)
				password = password.trim();

			// Start lengthy operation in a background thread
			// show progress!
			progressView.setVisibility(View.VISIBLE);
			(new Thread(new LoginRunnable(RegLoginAct.this, email, password)))
					.start();

		
		} else if (v == backButton) {
			RegLoginAct.this.finish();
			RegLoginAct.this.overridePendingTransition(
					R.anim.activity_right_in, R.anim.activity_right_out);
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down counts, so holding the back key does not repeat the action.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0) {
			// While progress shows, back only hides it and keeps the screen open. Nothing here
			// stops the login thread, and a second press leaves.
			if (progressView.getVisibility()==View.VISIBLE) {
				progressView.setVisibility(View.GONE);
				return true;
			} 
			RegLoginAct.this.finish();
			RegLoginAct.this.overridePendingTransition(
					R.anim.activity_right_in, R.anim.activity_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
