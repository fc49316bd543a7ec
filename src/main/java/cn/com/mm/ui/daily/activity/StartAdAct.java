/*
 * Shows a full-screen start-up ad and then moves on after a delay. When LogoActivity.adInfo is
 * set, the delay comes from its pageCount and the image is requested from an ImageLoader, shown at
 * once if a bitmap comes back, and the display is reported to analytics. StartAdJumpRunnable fires
 * after the delay unless onDestroy clears the handler first.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.com.mm.R;
import cn.com.mm.bean.AppConfig;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.ui.LogoActivity;

/**
 * 开机图片广告
 */
public class StartAdAct extends Activity {
	
	ImageView adImageView;
	Handler handler = new Handler();
	boolean adShown = false;
	private ImageLoader adLoader;
	/**
	 * Stays at 3000 ms when there is no ad info or pageCount does not parse.
	 */
	private int displayDelayMillis = 3 * 1000; // ms
	
	/**
	 * 标记广告已显示
	 */
	static void access$1900(StartAdAct act) {
		act.adShown = true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window flags and the no-title feature are set before setContentView, which
		// requestWindowFeature requires.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		com.umeng.a.a_2.a(true); // Umeng
		com.umeng.a.a_2.c(this); // Umeng
		
		setContentView(R.layout.start_ad);
		adImageView = (ImageView) findViewById(R.id.ad_imageview);
		
		// 加载广告图片
		if (LogoActivity.adInfo != null) {
			try {
				// pageCount is read as seconds, so "5" gives 5000 ms. A non-numeric or null value
				// throws, is caught, and leaves the 3000 ms default.
				displayDelayMillis = Integer.valueOf(LogoActivity.adInfo.pageCount) * 1000;
			}catch (Exception e) {
				e.printStackTrace();
			}
			adLoader = new ImageLoader();
			Bitmap adBitmap = adLoader.loadBitmapAsync(LogoActivity.adInfo.language, new AdImageLoadListener(this));
			if (adBitmap != null && !adBitmap.isRecycled()) {
				// A zero-delay post shows the bitmap after onCreate returns rather than inside it.
				handler.postDelayed(new AdBitmapShowRunnable(this, adBitmap), 0);
			}
			
			// Umeng Event
			com.umeng.a.a_2.a(this, "StartAD");
			// Google Analytics Event
			AppConfig config = LogoActivity.adInfo;
			com.google.analytics.tracking.android.p.a().a((Context) this);
			com.google.analytics.tracking.android.p.b().a("StartAD", "show", String.valueOf(config.channel)+"/"+config.token+"/"+config.language);
		}
		
		handler.postDelayed(new StartAdJumpRunnable(this), displayDelayMillis);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.a_2.b(this); // Umeng
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.a_2.a(this); // Umeng
	}
	
	@Override
	protected void onDestroy() {
		// Drops the pending jump and ad runnables so none of them run on a destroyed activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
