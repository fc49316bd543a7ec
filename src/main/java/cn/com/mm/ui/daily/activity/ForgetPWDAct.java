/*
 * Shows the email passed in the "email" extra. On submit it checks the network and starts
 * ForgetPwdSubmitRunnable on a new thread with the trimmed address, and the cancel button closes
 * the page with a fade-out animation.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.cache2.NetworkChecker;

/**
 * Forget password page
 */
public class ForgetPWDAct extends Activity implements View.OnClickListener {

	Context context;
	
	/**
	 * cancel button
	 */
	private View backView;
	
	/**
	 * submit button
	 */
	private View submitView;
	
	/**
	 * email text
	 */
	private TextView emailText;
	
	/**
	 * email info
	 */
	private String email = "";
	
	/**
	 * network checker
	 */
	private NetworkChecker netChecker;
	
	View progressView;
	
	Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(MyApp.isWideScreen()){
			this.setContentView(R.layout.daily_forget_pwd_1280x720);
		}else{
			this.setContentView(R.layout.daily_forget_pwd);
		}
	
		context = this;
		Intent intent = getIntent();
		if(intent != null){
			Bundle extras = intent.getExtras();
			if(extras != null){
				email = extras.getString("email");
			}
		}
		
		backView = findViewById(R.id.forget_back);
		submitView = findViewById(R.id.submit_button);
		emailText = (TextView)findViewById(R.id.forget_email);
		progressView = findViewById(R.id.progress_view);
		
		backView.setOnClickListener(this);
		submitView.setOnClickListener(this);
		// The address is only displayed here; submit sends the email field, not the text this view
		// holds.
		emailText.setText(""+email);
		netChecker = new NetworkChecker(this);
	}

	@Override
	public void onClick(View v) {
		if(v == backView){
			finish();
			overridePendingTransition(R.anim.stand, R.anim.alpha_reduce);
		}else if(v == submitView){
			
			// Without a network, submit stops after a centered toast, and neither the progress
			// view nor the thread starts.
			if (!netChecker.isNetworkAvailable()) {
				// 提示网络不可用
				Toast toast = Toast.makeText(ForgetPWDAct.this, ForgetPWDAct.this.getString(R.string.net_error), 500);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			
			String email_addr = email.trim();
			// Progress is shown before the thread starts, and the page stays open while the
			// request runs.
			progressView.setVisibility(View.VISIBLE);
			new Thread(new ForgetPwdSubmitRunnable(this, email_addr)).start();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.a_2.a(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.a_2.b(this);
	}
}
