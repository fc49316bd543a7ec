/*
 * Plays the video at the intent's "url" extra in a VideoView with a MediaController, starting
 * playback at once with the controls hidden. VideoStopRunnable is posted to the handler during
 * creation, so it runs after onCreate returns rather than inline.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.MediaController;
import android.widget.VideoView;

import cn.com.mm.R;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;

public class PadVideoAct extends Activity {

	private Handler handler = new Handler();
	VideoView videoView;
	String videoUrl;
	NetworkChecker utilHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pad_video_main);
		utilHelper = new NetworkChecker(this);
		final Runnable videoStopTask = new VideoStopRunnable(this);
		// As a post, it runs on the UI thread after onCreate has assigned videoView below.
		handler.post(videoStopTask);
		videoView = (VideoView) findViewById(R.id.video_view);
		// The intent must carry extras with a non-null "url" string, because Uri.parse below needs
		// a value.
		videoUrl = getIntent().getExtras().getString("url");
		MediaController mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);
		videoView.setVideoURI(Uri.parse(videoUrl));
		videoView.requestFocus();
		videoView.start();
		// Hidden right after start so the controls do not show at first.
		mediaController.hide();
		AnalyticsTracker.trackPageView(this,"视频页");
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
