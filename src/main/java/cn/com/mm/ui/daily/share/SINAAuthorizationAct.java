/*
 * Obtains Sina Weibo authorization for sharing and reports success to its caller through
 * RESULT_OK. onCreate reads "sina_token" and "sina_tokenSecret" from the "sharesp" preferences.
 * Only when both are non-empty does it finish at once. Otherwise a SinaRequestTokenTask is started
 * on a single background thread. loadAuthorizationPage shows the authorization page in the WebView
 * with SINAAuthorisationHandler as its client and posts SinaLoadingRunnable through the handler.
 * The back and confirm buttons get their own listeners.
 */
package cn.com.mm.ui.daily.share;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import cn.com.mm.R;
import cn.com.mm.config.DisplayRatio;
import oauthlib.core.SinaOAuthHelper;
import oauthlib.core.basic.SinaOAuthConsumer;

import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SINAAuthorizationAct extends Activity {
	private final String tag = "AuthorizationAct";
	WebView webView;
	private Intent originalIntent;
	private Button cancelButton;
	private Button okButton;
	View loadingView;
	ProgressBar progressBar;
	SinaOAuthConsumer sinaAuthHelper;
	SharedPreferences prefs;
	SinaOAuthHelper sinaHelper;

	// prepares the web view and opens the authorization page
	static void loadAuthorizationPage(SINAAuthorizationAct act, String url) {
		act.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		act.webView.getSettings().setJavaScriptEnabled(true);
		act.webView.getSettings().setSupportZoom(true);
		act.handler.post(new SinaLoadingRunnable(act));
		act.webView.setWebViewClient(new SINAAuthorisationHandler(act));
		act.webView.loadUrl(url);
	}

	/**
	 * Starts a new activity from the intent this one was launched with, saved in onCreate, and
	 * slides it in from the bottom.
	 */
	public final void launchOriginalIntent() {
		startActivity(originalIntent);
		overridePendingTransition(R.anim.in_from_bottom, R.anim.hold);
	}

	/**
	 * setResult comes before finish, so a caller that used startActivityForResult receives
	 * RESULT_OK. The method is synchronized on the activity.
	 */
	public final synchronized void finishWithSuccess() {
		setResult(RESULT_OK);
		finish();
		overridePendingTransition(R.anim.hold, R.anim.out_to_bottom);
	}
	/**
	 * It is created with the activity on the main thread, so SinaLoadingRunnable, posted through
	 * it, runs on the UI thread.
	 */
	Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// inflate different layout for wide screen and narrow screen
		if (DisplayRatio.ratioX < 767f)
			setContentView(R.layout.authorization_wide);
		else
			setContentView(R.layout.authorization);
		loadingView = findViewById(R.id.progress_layout);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		this.originalIntent = this.getIntent();
		webView = (WebView) findViewById(R.id.web_view);
		
		cancelButton = (Button) findViewById(R.id.negative_button_ref);
		cancelButton.setText(this.getString(R.string.back_to_share));
		cancelButton.setOnClickListener(new SinaBackListener(this));
		okButton = (Button) findViewById(R.id.positive_button_ref);
		okButton.setText(this.getString(R.string.share_confirm));
		okButton.setOnClickListener(new SinaConfirmListener(this));
		this.prefs = this.getSharedPreferences("sharesp", MODE_PRIVATE);
		pendingUrl = null;
		String accessToken = this.prefs.getString("sina_token", "");
		String tokenSecret = this.prefs.getString("sina_tokenSecret", "");
		// Both the token and its secret must be present; if only one of them is stored,
		// authorization runs again.
		if ((!(TextUtils.isEmpty(accessToken))) && (!(TextUtils.isEmpty(tokenSecret)))) {
			finishWithSuccess();
		} else {
            executor.execute(new SinaRequestTokenTask(this));
		}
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

	@Override
	protected void onDestroy() {
		// shutdown stops the executor from accepting new tasks but does not interrupt a token
		// request that is already running.
		executor.shutdown();
		super.onDestroy();
	}
	
	/**
	 * It is initialized when the object is constructed, so it exists before onCreate submits the
	 * token task, even though it is declared after onCreate.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	String pendingUrl = null;
}
