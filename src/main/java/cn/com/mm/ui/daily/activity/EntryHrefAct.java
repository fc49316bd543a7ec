/*
 * Shows the link given in the "url" extra in a WebView or, when the URL ends in "pdf" in any
 * letter case, as a PDF view that openPdf builds inside pdfContainer. onCreate picks the mode,
 * configures the WebView, then checks for the Flash player package and offers a dialog when it is
 * missing. Back steps through web history before closing. onPause and onResume pause and resume
 * the WebView, using reflection on releases before Honeycomb.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.ui.daily.DailyLog;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 文章中链接内容
 *
 */
public class EntryHrefAct extends Activity{
	
	WebView webView;
	private WebSettings webSettings;
	
	/**
	 * 返回
	 */
	private View backView;
	/**
	 * 重新加载
	 */
	private View forwardView;
	
	/**
	 * 加载进度
	 */
	ProgressBar progressBar;
	
	private NetworkChecker netChecker;
	
	DisplayMetrics metrics;
	private int screenWidth;
	
	private ImageLoader downloader;
	
	/**
	 * pdf显示容器
	 */
	private LinearLayout pdfContainer;
	
	/**
	 *pdf
	 */
	private com.poqop.document.f pdfDocument;
	private com.poqop.document.c.a_2 pdfController;

	//载入成功与否
	boolean loaded = true;
	
	private String lastUrl = "";

	/**
	 * Read from the "url" extra in onCreate; its ending decides between PDF and web display.
	 */
	String url = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(MyApp.isWideScreen()){
			this.setContentView(R.layout.daily_entry_href_1280x720);
		}else{
			this.setContentView(R.layout.daily_entry_href);
		}
		downloader = new ImageLoader();
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		netChecker = new NetworkChecker(this);
		
		webView = (WebView) findViewById(R.id.href_web_view);
		
		pdfContainer = (LinearLayout) findViewById(R.id.pdf_container);
		
		backView = findViewById(R.id.href_back);
		progressBar = (ProgressBar) findViewById(R.id.progress_view);
		backView.setOnClickListener(new BackClickListener(this));
		
		forwardView = findViewById(R.id.href_reload);
		forwardView.setOnClickListener(new ReloadClickListener(this));
		
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		
		webSettings = webView.getSettings();
		 //载入缓存策略
		 if ( netChecker.isNetworkAvailable()){
	           webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
	     } else {
	           webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	     }
		 webSettings.setSupportZoom(true);
		 webSettings.setJavaScriptEnabled(true);  
		 webSettings.setJavaScriptCanOpenWindowsAutomatically(true); 
		 webSettings.setBuiltInZoomControls(true);
		 webSettings.setAllowFileAccess(false);
		 //缓存
		 String cachePath = getApplicationContext().getCacheDir().getAbsolutePath();  
         webSettings.setAppCachePath(cachePath);
         webSettings.setAppCacheEnabled(true); 
         webSettings.setUserAgent(0); 
         webSettings.setLoadsImagesAutomatically(true);
         webSettings.setSavePassword(true);//保存密码
         webSettings.setLightTouchEnabled(true);
         
         //PluginState
         webSettings.setPluginsEnabled(true);//支持flash 
         webSettings.setPluginState(WebSettings.PluginState.ON); 
         // This fixed desktop browser string replaces the user agent chosen above, so pages are
         // requested as a desktop browser would request them; wide viewport with overview mode
         // then zooms them out to fit the screen.
         webSettings.setUserAgentString("Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_6_4; zh-tw) AppleWebKit/533.16 (KHTML, like Gecko) Version/5.0 Safari/533.16"); 
         webSettings.setUseWideViewPort(true);
         webSettings.setLoadWithOverviewMode(true);
        
        progressBar.setVisibility(View.VISIBLE);
        
        
        // The test runs on the lowercased string, so an address ending in doc.PDF also takes the
        // PDF path.
        if(url != null && url.toLowerCase().endsWith("pdf")){
        	webView.setVisibility(View.GONE);
        	pdfContainer.removeAllViews();
        	pdfContainer.setVisibility(View.VISIBLE);
			// When the loader already has a local path, the PDF opens at once; a null return opens
			// nothing here and leaves the outcome to the HrefCallback.
			String path = downloader.getLocalPathAsync(url, new HrefCallback(this));
			if(path != null){
				openPdf(path);
			}
        	
        }else{
        	webView.requestFocus();
        	webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        	DailyLog.error("url:"+url);
        	pdfContainer.removeAllViews();
        	pdfContainer.setVisibility(View.GONE);
        	webView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }
        loaded = true;
        webView.setWebViewClient(new HrefWebViewClient(this));
		
		try {
		    // The lookup throws NameNotFoundException when the player package is absent, and that
		    // is the only case that shows the install prompt.
		    this.getPackageManager().getPackageInfo("com.adobe.flashplayer",             PackageManager.GET_PERMISSIONS);
		} catch (PackageManager.NameNotFoundException e) {
	        new AlertDialog.Builder(this)
	        .setTitle("温馨提示")
	        .setMessage("您的设备缺少Flash播放器,页面可能无法完整呈现,前往应用市场下载?")
	        .setIcon(android.R.drawable.ic_dialog_info)
	        .setPositiveButton(R.string.ok, new DialogOkListener(this))
	        .setNegativeButton(R.string.cancel, new DialogCancelListener(this))
	        .show();
		}
	}
	
	final void openPdf(String path) {
		// The document object is created once and reused on later calls, while the view, page
		// cache and controller are rebuilt on each call.
		if (pdfDocument == null) {
			pdfDocument = new com.poqop.document.h(new org.vudroid.pdfdroid.codec.a_2());
		}

		com.poqop.document.c.c_2 pageCache = new com.poqop.document.c.c_2();
        com.poqop.document.c.b_2 linkHandler = new com.poqop.document.c.b_2();
        linkHandler.a(this);
		pdfController = new com.poqop.document.c.a_2();
		pdfController.a(this);
        com.poqop.document.l pdfView = new com.poqop.document.l(this, pageCache, linkHandler, pdfController);
        pageCache.a(pdfView);
        
		pdfDocument.a(getContentResolver());
		pdfDocument.a(pdfView);
		pdfView.a(pdfDocument);
		pdfDocument.a(Uri.fromFile(new File(path)));
        pdfView.a(0);
		pdfView.b();
        // Height is fitted to the screen width, using the two values read for index 0 as page
        // width and height: a 600 by 800 page on a 720-pixel screen gives zoom 1.2 and 960 pixels
        // per page, which the height line then multiplies by its factor.
        int width = screenWidth;
        float pageWidth  = pdfDocument.a(0);
        float pageHeight = pdfDocument.b(0);
        float zoom = (float) width / pageWidth;
        int realPageHeight = (int) (pageHeight * zoom);
        int height = realPageHeight * (pdfDocument.c() + 1);
        pdfView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		pdfContainer.addView(pdfView);

        // Hides the progress bar that onCreate made visible, once the PDF view is attached.
        progressBar.setVisibility(View.GONE);
	}
	
	/**
	 * Calls a public no-argument WebView method by name through reflection, for releases where
	 * onPause and onResume are not public API; any failure, including a missing method, is only
	 * logged, and a null webView is skipped.
	 */
	private void invokeWebMethod(String name) {
		if (webView != null) {
			try {
				Class<WebView> wvClass = WebView.class;
				Method method = wvClass.getMethod(name);
				method.invoke(webView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	protected void onDestroy() {
		try {
			// Navigates away from the current page before teardown, with failures only logged.
			webView.loadUrl("http://www.baidu.com");
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        // The document exists only if openPdf ran, hence the null check.
        if(pdfDocument != null){
        	  pdfDocument.d();
        }
        
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Back walks the WebView history first and closes only when none is left; in PDF mode
			// the hidden WebView has loaded nothing, so Back closes at once.
			if(webView.canGoBack()){
				webView.goBack();
			}else{
				finish();
				overridePendingTransition(R.anim.stand, R.anim.down_reduce);
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Before Honeycomb, pauseTimers stops timers for all WebViews in the process and the
			// reflective call reaches the hidden onPause; later releases expose onPause directly.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				webView.pauseTimers();
				invokeWebMethod("onPause");
			} else {
				webView.onPause();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Mirrors onPause, so timers and the page resume along the same path they were paused
			// on.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				webView.resumeTimers();
				invokeWebMethod("onResume");
			} else {
				webView.onResume();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
