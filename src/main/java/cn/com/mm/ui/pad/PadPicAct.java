/*
 * Shows a picture gallery for one page. onCreate reads the page URL and title from the intent,
 * binds the views, builds four 150 ms slide animations and starts a loader thread running
 * PadPicLoadRunnable. handlePictureData parses the JSON and posts PadPicInitTask to the UI
 * handler. showPictures fills the gallery with one placeholder view per picture, and addThumbnails
 * adds one clickable thumbnail per picture to the row. The static selectedIndex is shared by all
 * instances, and a value of -1 stops handlePictureData from posting the init task.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.bean.PageImage;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;
import cn.com.mm.ui.pad.parser.JsonParser;
import cn.com.mm.ui.pad.view.MazViewGroup;

import java.util.List;

public class PadPicAct extends Activity {
	String pageUrl;
	String pageTitle;
	List pictures;
	ImageLoader storage = new ImageLoader();
	MazViewGroup gallery;
	HorizontalScrollView scrollView;
	View topBar;
	View bottomBar;
	TableRow thumbRow;
	TextView titleView;
	View infoPanel;
	ImageButton nextButton;
	ImageButton prevButton;
	NetworkChecker stats;
	Thread loaderThread;
	Handler handler = new Handler();
	private float density;
	
	boolean firstLoad = true;
	
	Animation slideDownIn;
	Animation slideDownOut;
	Animation slideUpIn;
	Animation slideUpOut;
	
	public static int selectedIndex = 0;
	
	/**
	 * Null or empty JSON leaves pictures untouched and posts nothing. Parsing replaces pictures
	 * even when selectedIndex is -1, so only the UI setup is skipped.
	 */
	static void handlePictureData(PadPicAct act, String json) {
		if (json != null && !json.equals("")) {
			act.pictures = JsonParser.parseImages(json);
			if (selectedIndex != -1) {
				act.handler.post(new PadPicInitTask(act));
			}
		}
	}
	
	/**
	 * A null list does nothing. One placeholder bitmap is decoded and shared by every new view,
	 * and each view is centered inside its bounds and keeps its picture's URL as its tag.
	 */
	static void showPictures(PadPicAct act, List list) {
		if (list != null) {
			act.gallery.setImages(list);
			act.gallery.setOnPageChangeListener(new PadPicPageSelectListener(act));
			try {
				// placeholder image until the real picture is loaded
				Bitmap bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.loading_pic);
				for (PageImage picture : (List<PageImage>) list) {
					String url = picture.imageUrl;
					ImageView view = new ImageView(act);
					if (bitmap != null && !bitmap.isRecycled()) {
						view.setImageBitmap(bitmap);
					}
					view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					view.setTag(url);
					act.gallery.addView(view);
				}
			} catch (OutOfMemoryError e) {
				// keep the views added so far
			}
			// Refresh and the title update run even when an OutOfMemoryError cut the loop short,
			// and the title comes from act.pictures rather than from the list argument.
			act.gallery.refresh();
			if (act.pictures != null && !act.pictures.isEmpty()) {
				act.titleView.setText(((PageImage) act.pictures.get(0)).title);
			}
		}
	}
	
	/**
	 * Builds one thumbnail cell per picture, with 25-pixel margins on all sides. The bitmap
	 * returned by loadBitmapAsync is shown only when it is non-null and not recycled, and
	 * PadPicBitmapCallback is also handed the load. Each cell's click listener carries its own
	 * index, so cell 2 is bound to index 2.
	 */
	static void addThumbnails(PadPicAct act) {
		if (act.pictures != null && !act.pictures.isEmpty()) {
			LayoutInflater inflater = LayoutInflater.from(act);
			for (int i = 0; i < act.pictures.size(); i++) {
				PageImage picture = (PageImage) act.pictures.get(i);
				View view = inflater.inflate(R.layout.gallery_thumb_item, null);
				TableRow.LayoutParams params = new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
				params.setMargins(25, 25, 25, 25);
				view.setLayoutParams(params);
				ImageView thumbView = (ImageView) view.findViewById(R.id.thumb_image);
				String thumbUrl = picture.thumbUrl;
				thumbView.setTag(thumbUrl);
				Bitmap bitmap = act.storage.loadBitmapAsync(thumbUrl, new PadPicBitmapCallback(act));
				if (bitmap != null && !bitmap.isRecycled()) {
					thumbView.setImageBitmap(bitmap);
				}
				view.setClickable(true);
				view.setFocusable(true);
				view.setOnClickListener(new PadPicPageClickListener(act, i));
				act.thumbRow.addView(view);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.gallery_view_activity);
		
		stats = new NetworkChecker(this);
	
		// The launch extras supply the page URL under "url" and the title under "title".
		Bundle bundle = getIntent().getExtras();
		pageUrl = bundle.getString("url");
		pageTitle = bundle.getString("title");
		
		DisplayMetrics metrics = new DisplayMetrics();
		// Keeps the display density scale factor, for example 1.5 or 2.0 on denser screens.
		this.density = getApplicationContext().getResources().getDisplayMetrics().density;
		
		titleView = (TextView) findViewById(R.id.pic_title);
		thumbRow = (TableRow) findViewById(R.id.thumbs);
		gallery = (MazViewGroup) findViewById(R.id.gallery);
		scrollView = (HorizontalScrollView) findViewById(R.id.thumb_scroll);
		infoPanel = findViewById(R.id.info_panel);
		nextButton = (ImageButton) findViewById(R.id.pic_next);
		prevButton = (ImageButton) findViewById(R.id.pic_prev);
		topBar = findViewById(R.id.top_bars);
		bottomBar = findViewById(R.id.bottom_bars);

		View shareButton = findViewById(R.id.share);
		
		shareButton.setOnClickListener(new PadPicShareListener(this));
		
		// Y moves from -100% of the view's own height to 0, so the view slides in from above its
		// place. The next three animations slide out upward, slide in from below and slide out
		// downward, each over 150 ms.
		slideDownIn = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
				TranslateAnimation.RELATIVE_TO_SELF, -1.0f, 
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		
		slideDownIn.setDuration(150);
		
		slideUpOut = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
				TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
		
		slideUpOut.setDuration(150);
		
		slideUpIn = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f, 
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

		slideUpIn.setDuration(150);
		
		slideDownOut = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
		
		slideDownOut.setDuration(150);

		// register callbacks
		prevButton.setOnClickListener(new PadPicCloseListener(this));
		
		nextButton.setOnClickListener(new PadPicToggleListener(this));
		
		gallery.setOnSingleTapListener(new PadPicBarVisibilityListener(this));
		
		// The loader thread starts only after all views, animations and listeners are set up.
		loaderThread = new Thread(new PadPicLoadRunnable(this));
		loaderThread.start();
		
		AnalyticsTracker.trackPageView(this, "图库");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the first press, BACK finishes the activity and replaces the default exit with a
		// left-in, right-out transition. Repeats from a held key go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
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
