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
			this.setContentView(2130903081);
		}else{
			this.setContentView(2130903080);
		}
	
		context = this;
		Intent intent = getIntent();
		if(intent != null){
			Bundle extras = intent.getExtras();
			if(extras != null){
				email = extras.getString("email");
			}
		}
		
		backView = findViewById(2131296437);
		submitView = findViewById(2131296398);
		emailText = (TextView)findViewById(2131296436);
		progressView = findViewById(2131296424);
		
		backView.setOnClickListener(this);
		submitView.setOnClickListener(this);
		emailText.setText(""+email);
		netChecker = new NetworkChecker(this);
	}

	@Override
	public void onClick(View v) {
		if(v == backView){
			finish();
			overridePendingTransition(2130968596, 2130968577);
		}else if(v == submitView){
			
			if (!netChecker.isNetworkAvailable()) {
				// 提示网络不可用
				Toast toast = Toast.makeText(ForgetPWDAct.this, ForgetPWDAct.this.getString(2131034245), 500);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			
			String email_addr = email.trim();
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
