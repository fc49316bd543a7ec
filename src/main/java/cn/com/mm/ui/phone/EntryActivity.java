/*
 * Shows one article in a WebView, with back, favorite and share controls around it. onCreate reads
 * the page URL and an Article from the intent extras. It loads the page with JavaScript on, cached
 * content preferred and network images blocked. It hands this activity to each listener class and
 * to the page-script bridge. Before the favorite icon is drawn, the saved favorite state is read
 * from MyStoreDao under the shared MmUtils.lock. shareToWeibo builds share text and an image URL
 * for WeiboAct_note and passes the intent to ShareHelper's dialog.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.mm.bean.Article;
import cn.com.mm.cache.MyStoreDao;
import cn.com.mm.cache2.ShareHelper;
import cn.com.mm.config.DisplayRatio;
import cn.com.mm.ui.phone.view.album.MyScrollView;
import cn.com.mm.weibo.ui.WeiboAct_note;
import com.mediapad.mmutils.MmUtils;

public class EntryActivity extends Activity {
	ProgressBar progressBar;
	View loadingView;
	Handler handler = new Handler();
    
    WebView webView;
    WebSettings webSettings;
    MyScrollView scrollView;
    View headerView;
    View footerView;  
    boolean favorited = false;
	private View backButton;
	private ImageView weiboShareIcon;
	private View shareButton;
	ImageView favoriteIcon;	  
	private Animation fadeInAnimation, fadeOutAnimation;	
	private float density;	
	String url;
	Article article;
	private String cachedText = "";
	boolean ready =true;

	/**
	 * The share text joins a fixed escaped prefix, the article title and its link URL, so article
	 * must already be set, as onCreate does.
	 */
	void shareToWeibo() {
		Intent intent = new Intent(this, WeiboAct_note.class);
		Bundle bundle = new Bundle();
		String content = "\u63a8\u8350@\u793a\u4f8b\u6742\u5fd7 \u6587\u7ae0\u300a" + article.getTitle() + "\u300b "
				+ article.getLinkUrl();
		// Example: with ratioX 480 and an image URL ending in 320x/a.jpg, the shared URL ends in
		// 320x/@2x/a.jpg; with ratioX 320, a null URL or no 320x/ segment, the URL passes
		// unchanged.
		String imageUrl = article.getImageUrl();
		// wide screens share the @2x variant of 320x images
		String shareImageUrl = DisplayRatio.ratioX > 320.0F && imageUrl != null && imageUrl.trim().contains("320x/")
				? imageUrl.replace("320x/", "320x/@2x/") : imageUrl;
		bundle.putString("content", content);
		bundle.putString("imageUrl", shareImageUrl);
		intent.putExtras(bundle);
		// The intent is not started here; ShareHelper receives it together with the UI handler and
		// shows its dialog.
		new ShareHelper(this, handler, intent).showShareTypeDialog();
	}

    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        // The progress feature must be requested before setContentView, or the window throws;
        // setFeatureInt afterwards turns the title-bar progress on.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.entry_activity);
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
				Window.PROGRESS_VISIBILITY_ON);
        
        // Both fades last 700 ms, one from transparent to opaque and the other back.
        fadeInAnimation=new AlphaAnimation(0, 1);
          fadeInAnimation.setDuration(700);
          fadeOutAnimation=new AlphaAnimation(1, 0);
          fadeOutAnimation.setDuration(700);
      	DisplayMetrics dm = new DisplayMetrics();		
      	dm = getResources().getDisplayMetrics();
          density = dm.density;
          
          loadingView=findViewById(R.id.entry_loading_view);
          backButton=findViewById(R.id.entry_close_button_click_view);
          favoriteIcon=(ImageView)findViewById(R.id.entry_close_favorite_icon);
          weiboShareIcon = (ImageView)findViewById(R.id.entry_close_share_weibo_icon);
        webView = (WebView)findViewById(R.id.entry_webView);
        scrollView=(MyScrollView)findViewById(R.id.entry_content_scroll_view);
        scrollView.setScrollListener(new EntryTranslateListener(this));
        headerView=findViewById(R.id.header_view_id);
        footerView = findViewById(R.id.entry_close_panel_root);
        shareButton = findViewById(R.id.entry_share_view);
        progressBar=(ProgressBar)  findViewById(R.id.entry_progress);
        webSettings = webView.getSettings();  
        //设置用本机缓存  
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);        
        //启用Javascript  
        webSettings.setJavaScriptEnabled(true);
        // Registered before loadUrl so that scripts on the first page load can already call the
        // bridge under the name HTMLOUT.
        webView.addJavascriptInterface(new EntryActivityRef(this), "HTMLOUT");
        // The extras must hold "url" and an Article keyed by its class name; without them this
        // line or later uses of article throw.
        Bundle bd=this.getIntent().getExtras();
    	url=bd.getString("url");
    	article=(Article)bd.get(Article.class.getName());
       // While this flag is on, the WebView does not fetch images from the network.
       webSettings.setBlockNetworkImage(true);
        webView.loadUrl(url);
        ready =true;
        webView.setWebViewClient(new EntryWebViewClient(this));
        backButton.setOnClickListener(new EntryBackListener(this));
        shareButton.setOnClickListener(new EntryActionListener(this));
	// The same lock guards MainActivity's DAO reads; the store is opened and closed inside it.
	synchronized(MmUtils.lock){
		MyStoreDao dao = new MyStoreDao(true);
		favorited = dao.existsByUrl(url);
		dao.close();
	}
	
	int res=this.favorited?R.drawable.favorite_pressed:R.drawable.favorite_normal;
	this.favoriteIcon.setImageResource(res);
	this.favoriteIcon.setOnClickListener(new EntryFavoriteListener(this));
	
	// A null share URL, or one that is only whitespace, disables and greys out the share icon.
	if (article.getShareUrl() == null || article.getShareUrl().trim().equals("")) {
		weiboShareIcon.setImageResource(R.drawable.share_weibo_disabled);
		weiboShareIcon.setEnabled(false);
		weiboShareIcon.setFocusable(false);
	}
	// The listener is attached in both cases; a disabled view does not deliver clicks to it.
	weiboShareIcon.setOnClickListener(new EntryActionListener(this));
	
}
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean result = false;
	 	// A first back press closes with a slide-down animation; repeats from a held key go to the
	 	// default handling.
	 	if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {	
			finish();
			this.overridePendingTransition(R.anim.hold,R.anim.slide_out_down);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
	 	return result;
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
