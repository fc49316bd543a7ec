/*
 * Plays the video from the intent's url extra in a VideoView with a MediaController. It keeps the
 * playback position across recreation under the key duration. prepared is set as soon as playback
 * starts, not from the prepared listener, and gates both saving and restoring the position.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import cn.com.mm.R;

/**
 * 播放视频Activity
 */
public class VideoPlayActivity extends Activity {

	VideoView videoView ;
	MediaController mediaController;
	String videoUrl;
	View closeButton;
	/**
	 * True once a non-empty url has been handed to the view; with no url, the position is neither
	 * saved nor restored.
	 */
	private boolean prepared = false;
	private int savedPosition = 0;
	ProgressBar progressBar;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_video_play);
        
        videoUrl = getIntent().getStringExtra("url");
        videoView = (VideoView) this.findViewById(R.id.videoview);
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        closeButton = findViewById(R.id.video_close);
        closeButton.setOnClickListener(new VideoCloseClickListener(this));
        progressBar = (ProgressBar) findViewById(R.id.video_loading);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        // A null or empty url skips playback, leaving only the controller shown.
        if (videoUrl != null && !"".equals(videoUrl)) {
			videoView.setVideoURI(Uri.parse(videoUrl));
			videoView.requestFocus();
			videoView.start();
			prepared = true;
		}
        mediaController.show();
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled, closing with down_reduce; repeats from a held key
		// fall through to the default handler.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) { 
			this.finish();
			this.overridePendingTransition(R.anim.stand, R.anim.down_reduce);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		try {
			// This runs after onCreate, so prepared already reflects the url, and the saved
			// position (default 0) is sought right away.
			savedPosition = savedInstanceState.getInt("duration", 0);
			if (prepared) {
				videoView.seekTo(savedPosition);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (prepared) {
			try {
				// Stores the current position in milliseconds under the key duration.
				outState.putInt("duration", videoView.getCurrentPosition());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
}
