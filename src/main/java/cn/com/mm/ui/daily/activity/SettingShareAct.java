/*
 * Lists share accounts and lets the user log in to or out of each one. Login state lives in the
 * sharesp preferences. refreshAccountState reads each stored username, fills the name and status
 * views and sets the matching LoggedIn flag. onClick then reads those flags to offer either a
 * logout confirmation or a login flow. Logins finished in other activities show up because
 * refreshAccountState runs again in onResume. Results from Evernote and QQ zone flows come back
 * through onActivityResult.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tauth.Tencent;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.ui.daily.share.EvernoteShare;
import cn.com.mm.ui.daily.share.InstapaperLoginAct;
import cn.com.mm.ui.daily.share.QQAuthorizationAct;
import cn.com.mm.ui.daily.share.WeiboAuthManager;

/**
 * 分享帐号Activity
 */
public class SettingShareAct extends Activity implements View.OnClickListener {
	
	/**
	 * Clickable account rows; onClick matches the clicked view against them by identity.
	 */
	private View sinaAccountRow,qqAccountRow,wechatAccountRow,renrenAccountRow,
	qqZoneAccountRow, evernoteAccountRow,pocketAccountRow,instapaperAccountRow;
	/**
	 * Name and status text views for each account, written by refreshAccountState.
	 */
	private TextView sinaUserNameView,sinaStatusView,qqUserNameView,qqStatusView,wechatUserNameView,
	wechatStatusView, renrenUserNameView,renrenStatusView,qqZoneUserNameView,qqZoneStatusView,
	evernoteUserNameView,evernoteStatusView,pocketUserNameView, pocketStatusView,
	instapaperUserNameView, instapaperStatusView; 
	private ImageView backButton;
	/**
	 * Cached login flags that onClick uses to choose between logout and login; they are only as
	 * fresh as the last refreshAccountState call.
	 */
	private boolean sinaLoggedIn,qqLoggedIn,qqZoneLoggedIn,instapaperLoggedIn,evernoteLoggedIn;
	
	/**
	 * 腾讯授权对象
	 */
	Tencent tencentAuth;
	/**
	 * Preferences holding the stored usernames; this must be assigned before the first
	 * refreshAccountState call, which reads it immediately.
	 */
	SharedPreferences prefs;
	/**
	 * Created lazily on the first Evernote login click; onActivityResult hands it request code
	 * 10101 only when it is non-null.
	 */
	EvernoteShare shareHelper;
	Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Wide screens get the 1280x720 layout. Both layouts must define every id looked up below,
		// or findViewById returns null and the listener setup fails.
		if(MyApp.isWideScreen()) {
			setContentView(R.layout.daily_setting_share_1280x720);
		}else {
			setContentView(R.layout.daily_setting_share);
		}
		
		sinaAccountRow = findViewById(R.id.share_account_sina);
		qqAccountRow = findViewById(R.id.share_account_qq);
		wechatAccountRow = findViewById(R.id.share_account_wechat);
		renrenAccountRow = findViewById(R.id.share_account_renren);
		evernoteAccountRow = findViewById(R.id.share_account_evernote);
		pocketAccountRow = findViewById(R.id.share_account_pocket);
		instapaperAccountRow = findViewById(R.id.share_account_instapaper);
		qqZoneAccountRow = findViewById(R.id.share_account_qqzone);
		sinaUserNameView = (TextView) findViewById(R.id.account_name_sina);
		sinaStatusView = (TextView) findViewById(R.id.account_status_sina);
		qqUserNameView = (TextView) findViewById(R.id.account_name_qq);
		qqStatusView = (TextView) findViewById(R.id.account_status_qq);
		wechatUserNameView = (TextView) findViewById(R.id.account_name_wechat);
		wechatStatusView = (TextView) findViewById(R.id.account_status_wechat);
		renrenUserNameView = (TextView) findViewById(R.id.account_name_renren);
		renrenStatusView = (TextView) findViewById(R.id.account_status_renren);
		evernoteUserNameView = (TextView) findViewById(R.id.account_name_evernote);
		evernoteStatusView = (TextView) findViewById(R.id.account_status_evernote);
		pocketUserNameView = (TextView) findViewById(R.id.account_name_pocket);
		pocketStatusView = (TextView) findViewById(R.id.account_status_pocket);
		instapaperUserNameView = (TextView) findViewById(R.id.account_name_instapaper);
		instapaperStatusView = (TextView) findViewById(R.id.account_status_instapaper);
		qqZoneUserNameView = (TextView) findViewById(R.id.account_name_qqzone);
		qqZoneStatusView = (TextView) findViewById(R.id.account_status_qqzone);
		backButton = (ImageView) findViewById(R.id.backButton);
		
		sinaAccountRow.setOnClickListener(this);
		qqAccountRow.setOnClickListener(this);
		wechatAccountRow.setOnClickListener(this);
		renrenAccountRow.setOnClickListener(this);
		evernoteAccountRow.setOnClickListener(this);
		pocketAccountRow.setOnClickListener(this);
		instapaperAccountRow.setOnClickListener(this);
		qqZoneAccountRow.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		prefs = getSharedPreferences("sharesp", MODE_PRIVATE);
		refreshAccountState();
	}
	
	@Override
	protected void onResume() {
		// Refreshing on each resume picks up logins completed in QQAuthorizationAct or
		// InstapaperLoginAct, which are started without a result callback.
		refreshAccountState();
		super.onResume();
		com.umeng.a.a_2.b(this); // Umeng
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.a_2.a(this); // Umeng
	}
	
	/**
	 * 刷新分享帐号状态
	 */
	final void refreshAccountState() {
		// An empty or missing username means logged out: the name is cleared, the status shows the
		// not-logged-in text and the flag is false.
		String sinaUsername = prefs.getString("sina_v2_username", "");
		if (TextUtils.isEmpty(sinaUsername)) {
			sinaUserNameView.setText("");
			sinaStatusView.setText(getString(R.string.setting_share_login_no_text));
			sinaLoggedIn = false;
		}else {
			sinaUserNameView.setText(sinaUsername);
			sinaStatusView.setText(getString(R.string.setting_share_login_already_text));
			sinaLoggedIn = true;
		}
		
		String qqUsername = prefs.getString("qq_username", "");
		if (TextUtils.isEmpty(qqUsername)) {
			qqUserNameView.setText("");
			qqStatusView.setText(getString(R.string.setting_share_login_no_text));
			qqLoggedIn = false;
		}else {
			qqUserNameView.setText(qqUsername);
			qqStatusView.setText(getString(R.string.setting_share_login_already_text));
			qqLoggedIn = true;
		}
		
		String evernoteUsername = prefs.getString("evernote_username", "");
		if (TextUtils.isEmpty(evernoteUsername)) {
			evernoteUserNameView.setText("");
			evernoteStatusView.setText(getString(R.string.setting_share_login_no_text));
			evernoteLoggedIn = false;
		}else {
			// Only the part before the first @ is shown, so user@host shows as user and a value
			// starting with @ shows as empty.
			String name = evernoteUsername;
			if(evernoteUsername.indexOf("@") >= 0) {
				name = evernoteUsername.substring(0,evernoteUsername.indexOf("@"));
			}
			evernoteUserNameView.setText(name);
			evernoteStatusView.setText(getString(R.string.setting_share_login_already_text));
			evernoteLoggedIn = true;
		}
		
		String instapaperUsername = prefs.getString("instapaper_username", "");
		if (TextUtils.isEmpty(instapaperUsername)) {
			instapaperUserNameView.setText("");
			instapaperStatusView.setText(getString(R.string.setting_share_login_no_text));
			instapaperLoggedIn = false;
		}else {
			String name = instapaperUsername;
			if(instapaperUsername.indexOf("@") >= 0) {
				name = instapaperUsername.substring(0,instapaperUsername.indexOf("@"));
			}
			instapaperUserNameView.setText(name);
			instapaperStatusView.setText(getString(R.string.setting_share_login_already_text));
			instapaperLoggedIn = true;
		}
		
		String qqZoneUsername = prefs.getString("qqzone_username", "");
		if (TextUtils.isEmpty(qqZoneUsername)) {
			qqZoneUserNameView.setText("");
			qqZoneStatusView.setText(getString(R.string.setting_share_login_no_text));
			qqZoneLoggedIn = false;
		}else {
			qqZoneUserNameView.setText(qqZoneUsername);
			qqZoneStatusView.setText(getString(R.string.setting_share_login_already_text));
			qqZoneLoggedIn = true;
		}
	}
	
	/**
	 * Touch positions and times for swipe detection; downRawX and upRawY hold the up event's
	 * coordinates.
	 */
	float downRawX = 0,upRawY = 0,downRawXStart=0,downRawYStart=0;
	long downTime = 0,upTime = 0;
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev){
		switch(ev.getAction()){
		// The down event records the start point and time that the up event compares against.
		case MotionEvent.ACTION_DOWN :
			downRawXStart = ev.getRawX();
			downRawYStart = ev.getRawY();
			downTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_UP :
			downRawX = ev.getRawX();
			upRawY = ev.getRawY();
			upTime = System.currentTimeMillis();
			// angle is only compared once dx exceeds 150, so the division it uses is finite by then.
			double angle = Math.atan((upRawY-downRawYStart)/(downRawX-downRawXStart));
			// A right swipe needs more than 150 px of rightward travel within 45 degrees of
			// horizontal. From (100,500) to (300,560), dx is 200 and atan(60/200) is about 0.29,
			// under pi/4 (about 0.785), so the screen closes.
			if(downRawXStart + 150 < downRawX && Math.abs(angle) < Math.PI/4){ // right swipe
				finish();
				overridePendingTransition(R.anim.stand, R.anim.push_right_out);
			}else if(upTime-downTime < 400){ // click
				if(downRawXStart>downRawX ? downRawXStart-downRawX<30 : downRawX-downRawXStart<30){ // click without move
					// 点击不做处理
				}
			}
			break;
		}
		// Every event still reaches super, so child views get their touches even when a swipe
		// closes the activity.
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results with request code 10101 go to shareHelper and then refresh the rows. Every
		// result, whatever its code, is also forwarded to tencentAuth once a QQ zone login has
		// created it.
		if (requestCode == 10101 && shareHelper != null) {
			shareHelper.handleAuthResult(requestCode, resultCode);
			refreshAccountState();
		}
		if (tencentAuth != null) {
			tencentAuth.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View view) {
		// Each account row either asks to confirm logout when its flag is set or starts that
		// service's login flow. The No button has a null listener, so it only dismisses the
		// dialog.
		if (view == sinaAccountRow) { // 新浪微博
			if (sinaLoggedIn) {
				new AlertDialog.Builder(this)
				.setTitle("退出登录")
				.setMessage("是否要退出新浪微博登录？")
				.setPositiveButton("是", new SinaLogoutListener(this))
				.setNegativeButton("否", null)
				.show();
			}else {
				// The login receives a ShareRefreshCallback bound to this activity.
				new WeiboAuthManager(this).login(null, new ShareRefreshCallback(this));
			}
		}else if (view == qqAccountRow) { // 腾讯微博
			if (qqLoggedIn) {
				new AlertDialog.Builder(this)
				.setTitle("退出登录")
				.setMessage("是否要退出腾讯微博登录？")
				.setPositiveButton("是", new QqLogoutListener(this))
				.setNegativeButton("否", null)
				.show();
			}else {
				// The QQ authorization screen slides in with down_plus; its outcome appears on
				// return through onResume.
				startActivity(new Intent(this, QQAuthorizationAct.class));
				this.overridePendingTransition(R.anim.down_plus, R.anim.stand);
			}
		}else if (view == wechatAccountRow || view == renrenAccountRow) { // 微信,人人
			// 不做处理
		}else if (view == evernoteAccountRow) { // 印象笔记
			if (evernoteLoggedIn) {
				new AlertDialog.Builder(this)
				.setTitle("退出登录")
				.setMessage("是否要退出印象笔记登录？")
				.setPositiveButton("是", new EvernoteLogoutListener(this))
				.setNegativeButton("否", null)
				.show();
			}else {
				// shareHelper is kept across clicks, so the same instance receives the later 10101
				// result.
				if (shareHelper == null) {
					shareHelper = new EvernoteShare(this);
				}
				// The dialog offers two Evernote variants, and ShareOptionListener receives the
				// chosen index.
				new AlertDialog.Builder(this)
				.setTitle("选择类型")
				.setIcon(android.R.drawable.ic_menu_share)
				.setItems(new String[]{"印象笔记", "Evernote International"}, new ShareOptionListener(this))
				.setNegativeButton("取消", null)
				.show();
			}
		}else if (view == pocketAccountRow) { // pocket
			// 不做处理
		}else if (view == instapaperAccountRow) { // instapaper
			if (instapaperLoggedIn) {
				new AlertDialog.Builder(this)
				.setTitle("退出登录")
				.setMessage("是否要退出Instapaper登录？")
				.setPositiveButton("是", new InstapaperLogoutListener(this))
				.setNegativeButton("否", null)
				.show();
			}else {
				startActivity(new Intent(this, InstapaperLoginAct.class));
				this.overridePendingTransition(R.anim.down_plus, R.anim.stand);
			}
		}else if (view == qqZoneAccountRow) { // QQ空间
			if (qqZoneLoggedIn) {
				new AlertDialog.Builder(this)
				.setTitle("退出登录")
				.setMessage("是否要退出QQ空间登录？")
				.setPositiveButton("是", new QqZoneLogoutListener(this))
				.setNegativeButton("否", null)
				.show();
			}else {
				// Each login attempt creates a new Tencent instance that replaces any earlier one,
				// and onActivityResult forwards results to this latest instance.
				tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
				tencentAuth.login(this, "all", new QqZoneLoginListener(SettingShareAct.this));
			}
		}else if (view == backButton) {
			// The back button closes with the same slide-out animation as the swipe.
			finish();
			overridePendingTransition(R.anim.stand, R.anim.push_right_out);
		}
	}
}
