package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AbsoluteLayout;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.ui.daily.view.DailyTouchView;
import cn.com.mm.ui.daily.view.DownloadCustomView;

/**
 * One picture on its own, to be dragged and pinch-zoomed. Its thumbnail (extra "thumb_url") shows
 * first; the picture (extra "url") follows, its download progress drawn by progressView. A tap
 * closes the screen.
 */
public class DailyTouchPicAct extends Activity {
	String url;
	Handler handler = new Handler();
	DailyTouchView picView;
	AbsoluteLayout picGroup;
	View thumbView;
	DownloadCustomView progressView;
	/** The picture's place in picGroup, which holds this one picture: both stay 0. */
	int position, offset;
	private DownloadPercentReceiver percentReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MyApp.isWideScreen() ? R.layout.daily_touch_pic_1280x720 : R.layout.daily_touch_pic);
		picGroup = (AbsoluteLayout) findViewById(R.id.touch_pic_group);
		picView = (DailyTouchView) findViewById(R.id.touch_pic_view);
		thumbView = findViewById(R.id.touch_pic_wait);
		progressView = (DownloadCustomView) findViewById(R.id.touch_pic_progress);
		picView.setTapListener(new TouchPicCallback(this));
		url = getIntent().getStringExtra("url");

		percentReceiver = new DownloadPercentReceiver(this);
		registerReceiver(percentReceiver, new IntentFilter("action.download.percent"));

		ImageLoader imageLoader = new ImageLoader();
		Bitmap thumb = imageLoader.loadBitmapAsync(getIntent().getStringExtra("thumb_url"), new ThumbLoadListener(this));
		if (thumb != null) {
			handler.post(new ThumbShowRunnable(new ThumbLoadListener(this), thumb));
		}
		Bitmap picture = imageLoader.loadBitmapAsync(url, new PicLoadListener(this));
		if (picture != null) {
			handler.post(new PicShowRunnable(new PicLoadListener(this), picture));
			handler.post(new HideProgressRunnable(this));
		}
	}

	/** A tap on the picture. */
	final void onSlideOpen() {
		finish();
		overridePendingTransition(R.anim.fade_out, R.anim.fade_out);
	}

	@Override
	protected void onDestroy() {
		picView.destroyed = true;
		unregisterReceiver(percentReceiver);
		super.onDestroy();
	}
}
