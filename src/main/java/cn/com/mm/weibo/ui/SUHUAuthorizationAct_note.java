/*
 * Lets the user authorize a SUHU account before leaving a note, or goes straight to the note
 * editor when a token pair is stored in the "suhu" preferences. onCreate reads content, imageUrl
 * and type from the intent and keeps the stored token and tokenSecret in fields. If either is
 * empty, AuthTokenRequestTask runs on a single-thread executor; otherwise openWeiboEdit is called.
 * loadAuthUrl opens the authorization page in the WebView, with AuthWebViewClient handling its
 * events. openWeiboEdit passes the post to SUHUWeiboEditAct_note and finishes this screen.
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

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;

public class SUHUAuthorizationAct_note extends Activity{
	private Button firstButton;
	private Button secondButton;
	ProgressBar progressBar;
	WebView webView;
	View loadingView;
	SharedPreferences prefs;
	/**
	 * Filled from preferences in onCreate; these hold empty strings, not null, when nothing is
	 * stored.
	 */
	String token;
	String tokenSecret;
	private Intent intent;
	private Bundle extras;
	public String content;
	public String imageUrl;
	public int type = 1;
	private final String tag = "AuthorizationAct";
	OAuthConsumer consumer;
	OAuthProvider provider;
	Handler handler = new Handler();
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	// Sets up the web view and opens the authorization page
	static void loadAuthUrl(SUHUAuthorizationAct_note act, String url){
		// With caching off, the authorization page is fetched from the network on every load.
		act.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		act.webView.getSettings().setJavaScriptEnabled(true);
		act.webView.getSettings().setSupportZoom(true);
		// The zoom task is posted to the handler, so it runs after this method returns.
		act.handler.post(new WebZoomSetupTask(act));
		// The client is set before loadUrl so that it sees this first load.
		act.webView.setWebViewClient(new AuthWebViewClient(act));
		act.webView.loadUrl(url);
	}
	/**
	 * Restarts this screen with the intent that launched it, so the extras are read again.
	 */
	public final void startStoredIntent(){
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	String authUrl = null;
	
	/**
	 * Always sends type 4, regardless of the received type; SUHUWeiboEditAct_note only posts for
	 * type 4. Calling finish keeps Back in the editor from landing here.
	 */
	public final synchronized void openWeiboEdit(){
		Intent intent = new Intent(this,SUHUWeiboEditAct_note.class);
		Bundle b = new Bundle();
		b.putString("content", content);
		b.putString("imageUrl", imageUrl);
		b.putInt("type", 4);
		intent.putExtras(b);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(DisplayRatio.ratioX < 767)setContentView(R.layout.weibo_auth_s);
		else setContentView(R.layout.weibo_auth);
		loadingView = findViewById(R.id.loading_layout);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		intent = this.getIntent();
		// Must be non-null or the next line throws. A missing "type" gives 0.
		extras = intent.getExtras();
		content = extras.getString("content");
		imageUrl = extras.getString("imageUrl");
		type = extras.getInt("type");
		webView = (WebView)findViewById(R.id.webview);
		firstButton = (Button)findViewById(R.id.firstButton);
		firstButton.setText(getString(R.string.cancel));
		firstButton.setOnClickListener(new SuhuNoteCloseListener(this));
		
		secondButton = (Button)findViewById(R.id.secondButton);
		secondButton.setText(getString(R.string.leave_note));
		secondButton.setOnClickListener(new AuthFinishClickListener(this));
		
		prefs = getSharedPreferences("suhu", MODE_PRIVATE);
		
		token = prefs.getString("token", "");
		tokenSecret = prefs.getString("tokenSecret", "");
		// An empty value on either side is enough to start authorization again.
		if(TextUtils.isEmpty(token)||TextUtils.isEmpty(tokenSecret)){
			executor.execute(new AuthTokenRequestTask(this));
		}else{//直接跳转
			openWeiboEdit();	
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
		// Running work may finish, but nothing new is accepted.
		executor.shutdown();
		super.onDestroy();
	}
}
