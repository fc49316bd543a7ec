/*
 * Shows one page, given by the "url" extra, in a WebView with zoom and JavaScript turned on; the
 * back button and web client each get this activity. When it is launched with type "ad" and a
 * non-empty udid, it also times how long the page stays on screen. onStart opens a timed Umeng
 * event and records the start time. onStop closes that event and sends the elapsed milliseconds to
 * Google Analytics. Pause and resume are reported to Umeng as well.
 */
package cn.com.mm.ui.daily.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.mm.MyApp;
import cn.com.mm.R;

import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;

public class InnerWebViewActivity extends Activity {
	WebView webView;
	View backButton;
	View loadingView;
	String url; 			// the url to load
	String adUdid;			// only set when an ad page is shown
	/**
	 * Wall-clock start of the current visible stretch in milliseconds; every onStart overwrites
	 * it, so each start/stop pair times one stretch on screen.
	 */
	private long adStartTime = 0;
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (MyApp.isWideScreen())		// inflate different layout for wide screen and narrow screen
			setContentView(R.layout.inner_webview_wide);
		else 
			setContentView(R.layout.inner_webview);
		Intent intent = this.getIntent();
		url = intent.getStringExtra("url");
		// The match ignores case, so "AD" or "Ad" also count as an ad; checking for null first
		// avoids calling equalsIgnoreCase on a missing extra.
		if(intent.getStringExtra("type")!=null&&intent.getStringExtra("type").equalsIgnoreCase("ad"))
			adUdid = intent.getStringExtra("udid");
		webView = (WebView) findViewById(R.id.inner_web_view);
		backButton = findViewById(R.id.inner_back_button);
		backButton.setOnClickListener(new ActivityCloseListener(this));
		loadingView = findViewById(R.id.loading_layout);
		WebSettings webSettings = webView.getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);		// 设置 缓存模式   
		webSettings.setSupportZoom(true);   	// 支持缩放
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setBuiltInZoomControls(true);   	// 设置显示缩放按钮
		webSettings.setAllowFileAccess(false);
		// The app cache is kept under this package's private data directory.
		webSettings.setAppCachePath("/data/data/" + this.getPackageName() + "/app_path/");
		webSettings.setAppCacheEnabled(true); 
		webSettings.setUserAgentString(null);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSavePassword(true);
		webSettings.setLightTouchEnabled(true);
		webSettings.setPluginsEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		// This replaces the null user agent set above, so pages see a fixed desktop Safari string
		// instead of the device default.
		webSettings.setUserAgentString("Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_6_4; zh-tw) AppleWebKit/533.16 (KHTML, like Gecko) "
						+ "Version/5.0 Safari/533.16");
		webSettings.setUseWideViewPort(true);     //支持内容重新布局
		webSettings.setLoadWithOverviewMode(true);
		// Form data and back history are cleared before the first load, so the page starts with no
		// earlier entries.
		webView.clearFormData();
		webView.clearHistory();
		webView.loadUrl(url);
		webView.setWebViewClient(new InnerWebViewClient(this));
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
	
	// track how long an ad page is shown
	@Override
	protected void onStart() {
		if (adUdid != null && !adUdid.equals("")) {
			MobclickAgent.onEventBegin(this, "AD_Duration", adUdid);
			adStartTime = System.currentTimeMillis();	
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		if (adUdid != null && !adUdid.equals("")) {
			MobclickAgent.onEventEnd(this, "AD_Duration", adUdid);
			EasyTracker.getInstance().setContext(this);
			// The elapsed time is stop time minus start time: started at 10,000 ms and stopped at
			// 13,500 ms sends 3,500 ms.
			EasyTracker.getTracker().sendTiming("AD_Duration",
					(System.currentTimeMillis() - adStartTime), "广告内容展示间隔", adUdid);
		}
		super.onStop();
	}

}
