/*
 * Shows a titled web page. The launching intent supplies the URL under "url" and the header text
 * under "info_title_text". The page loads into a WebView with JavaScript on and cached content
 * preferred over the network. The back button and page-loading events go to InfoBackListener and
 * InfoWebViewClient, and each receives this activity.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.R;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class InfoActivity extends Activity {

	private View backButton;
	private WebView webView;
	private TextView titleView;
	private WebSettings webSettings;
	Handler handler = new Handler();
	ProgressBar progressBar;

	private String title;
	private String url;

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The progress feature must be requested before setContentView, or the window throws;
		// setFeatureInt afterwards switches the title-bar progress on.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.info_activity);
		getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
				Window.PROGRESS_VISIBILITY_ON);

		// If the intent carries no extras, getExtras returns null and the next line throws.
		Bundle bd = this.getIntent().getExtras();
		url = bd.getString("url");
		title = bd.getString("info_title_text");

		progressBar = (ProgressBar) findViewById(R.id.info_progress);
		backButton = findViewById(R.id.info_back_btn);
		backButton.setOnClickListener(new InfoBackListener(this));
		webView = (WebView) findViewById(R.id.info_web_view);
		titleView = (TextView) findViewById(R.id.info_title_id);
		titleView.setText(title);

		webSettings = webView.getSettings();
		// 设置用本机缓存
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// 启用Javascript
		webSettings.setJavaScriptEnabled(true);
		webView.loadUrl(url);
		webView.setWebViewClient(new InfoWebViewClient(this));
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
