/*
 * Shows an album as a MazViewGroup gallery filled from JSON. onCreate reads the "url" extra and
 * starts a PadAlbumLoadThread. showImages parses the JSON with JsonParser.parseImages and hands
 * the list to the gallery. It then posts the adding of an ImageView to handler.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import cn.com.mm.R;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;
import cn.com.mm.ui.pad.parser.JsonParser;
import cn.com.mm.ui.pad.view.MazViewGroup;

import java.util.List;

public class PadAlbumAct extends Activity {
	List images;
	public static int position = 0;
	MazViewGroup gallery;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * on that thread.
	 */
	Handler handler = new Handler();
	Thread loadThread;
	String url;
	NetworkChecker loader;

	static void showImages(final PadAlbumAct act, String json) {
		// A null or empty string leaves images and the gallery untouched and posts nothing.
		if (json != null && !json.equals("")) {
			act.images = JsonParser.parseImages(json);
			act.gallery.setImages(act.images);
			// Called on loadThread: the view is added on the handler's thread.
			act.handler.post(new Runnable() {
				public void run() {
					ImageView view = new ImageView(act);
					act.gallery.addView(view);
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pad_album);
		loader = new NetworkChecker(this);
		Bundle extras = this.getIntent().getExtras();
		url = extras.getString("url");
		gallery = (MazViewGroup) this.findViewById(R.id.pad_album_gallery);
		// url, loader and gallery are all assigned before the thread is started, so they are
		// already set whatever it reads.
		loadThread = new PadAlbumLoadThread(this);
		loadThread.start();
		AnalyticsTracker.trackPageView(PadAlbumAct.this, "图库缩略图");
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
