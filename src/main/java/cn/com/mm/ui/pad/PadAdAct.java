/*
 * Shows an ad page in a full-screen WebView that has a close button and a loading view. onCreate
 * reads the ADBean from the intent extras, sets up the WebView (cache first, JavaScript on,
 * network images blocked) and loads the bean's URL. The same WebSettings object goes to
 * AdWebViewClient, and the activity goes to PadAdChromeClient and the close listener. The first
 * back press finishes the screen with a fade transition.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.mm.R;
import cn.com.mm.bean.ADBean;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;

public class PadAdAct extends Activity {
	WebView webView;
	ADBean adBean;
	View loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pad_ad_cover);
		// The launching intent must carry the ADBean serialized under its simple class name;
		// without it adBean is null and loadUrl below throws.
		Bundle bundle = this.getIntent().getExtras();
		adBean = (ADBean)bundle.getSerializable(ADBean.class.getSimpleName());
		loadingView = this.findViewById(R.id.pad_ad_loading);
		View closeButton = this.findViewById(R.id.pad_ad_cover_close);
		closeButton.setOnClickListener(new PadAdCloseListener(this));
		webView = (WebView) this.findViewById(R.id.pad_ad_webview);
		WebSettings settings = webView.getSettings();
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(adBean.getUrl());
		// Network images are blocked only after loadUrl has been issued; this settings object is
		// handed to AdWebViewClient on the next line.
		settings.setBlockNetworkImage(true);
		webView.setWebViewClient(new AdWebViewClient(this, settings));
		webView.setWebChromeClient(new PadAdChromeClient(this));
		AnalyticsTracker.trackPageView(PadAdAct.this, "广告");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Only the first KEYCODE_BACK event of a press closes the screen; auto-repeats from a held
		// key fall through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			this.finish();
			this.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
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
