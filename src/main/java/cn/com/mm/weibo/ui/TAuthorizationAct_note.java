/*
 * Prepares sign-in before a note is shared. onCreate reads the content, imageUrl and type extras
 * and checks the "t" preferences. When a token pair is stored, it goes straight to the note editor
 * through openEditor. Otherwise it hands a TNoteTokenLoader to a one-thread background executor.
 * The loader, the web client set in loadAuthUrl and the button listeners are each given this
 * activity, which holds the state they share: oauth, requestToken, handler, webView and the
 * loading views.
 */
package cn.com.mm.weibo.ui;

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

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.com.mm.R;
import cn.com.mm.config.DisplayRatio;
import com.umeng.a.a_2;
import oauth.TClient;
import oauth.token.RequestToken;

/**
 * NetEase weibo sign-in: shows the authorization page only when no stored "t" token pair exists.
 */
public class TAuthorizationAct_note extends Activity {
	private Button firstButton;
	private Button secondButton;
	ProgressBar progressBar;
	View loadingView;
	WebView webView;
	String pendingUrl;
	TClient oauth = new TClient(TAuthorizationAct.CONSUMER_KEY, TAuthorizationAct.CONSUMER_SECRET);
	RequestToken requestToken;
	Handler handler = new Handler();
	private Intent intent;
	public String content;
	public String imageUrl;
	public int type = 3;
	/**
	 * With one thread, tasks given to this executor run one after another, off the main thread;
	 * onDestroy shuts it down.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	// Sets up the web view and opens the authorization page
	void loadAuthUrl(String url) {
		// LOAD_NO_CACHE makes every load of the page go to the network instead of a cached copy.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		// Posting to the handler makes the zoom setter run on the main thread once the current
		// work has finished, after the settings above are applied.
		handler.post(new TNoteZoomSetter(this));
		webView.setWebViewClient(new TNoteAuthWebClient(this));
		webView.loadUrl(url);
	}
	/**
	 * Starts the intent that opened this screen, which onCreate saved, a second time, with the
	 * same slide animation openEditor uses.
	 */
	public final void launchSavedIntent() {
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	/**
	 * Puts "type" as 3 whatever the type field holds, and the editor's send button acts only on
	 * type 3. finish() removes this screen, so Back from the editor does not come here.
	 */
	public final synchronized void openEditor() {
		Intent intent = new Intent(this, TWeiboEditAct_note.class);
		Bundle b = new Bundle();
		b.putString("content", content);
		b.putString("imageUrl", imageUrl);
		b.putInt("type", 3);
		intent.putExtras(b);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ratioX below 767 picks the small layout; 767 or more picks the full one.
		if (DisplayRatio.ratioX < 767) setContentView(R.layout.weibo_auth_s);
		else setContentView(R.layout.weibo_auth);
		loadingView = findViewById(R.id.loading_layout);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		intent = getIntent();
		Bundle extras = intent.getExtras();
		content = extras.getString("content");
		imageUrl = extras.getString("imageUrl");
		// getInt gives 0 when the extra is absent.
		type = extras.getInt("type");
		webView = (WebView) findViewById(R.id.webview);
		firstButton = (Button) findViewById(R.id.firstButton);
		firstButton.setText(getString(R.string.cancel));
		firstButton.setOnClickListener(new TNoteCloseListener(this));
		secondButton = (Button) findViewById(R.id.secondButton);
		secondButton.setText(getString(R.string.leave_note));
		secondButton.setOnClickListener(new TNoteCloseRefreshListener(this));

		SharedPreferences prefs = getSharedPreferences("t", MODE_PRIVATE);
		// Both keys must be non-empty. A stored token without its secret, or the reverse, still
		// goes to sign-in. A missing key reads as the "" default.
		if (!TextUtils.isEmpty(prefs.getString("token", "")) && !TextUtils.isEmpty(prefs.getString("tokenSecret", ""))) {
			openEditor();
		} else {
			// The loader runs on the executor so the main thread is not held while it works.
			executor.execute(new TNoteTokenLoader(this));
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		a_2.a(this);//Umeng
	}
	@Override
	protected void onResume() {
		super.onResume();
		a_2.b(this); //Umeng
	}
	@Override
	protected void onDestroy() {
		// shutdown refuses new tasks but does not interrupt one that is already running.
		executor.shutdown();
		super.onDestroy();
	}
}
