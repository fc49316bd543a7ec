/*
 * Shows a set of entries ("curtains") as pages of an EntryViewGroup, one MyWebView per entry, with
 * a strip of curtain covers and bars that slide in and out. When opened from a tab, the entries
 * come ready in the intent extras and onCreate shows them at once. Otherwise they are fetched on a
 * background thread from a URL built in onCreate. onCurtainsLoaded then parses them, finds the one
 * matching the entry URL and posts EntryInitRunnable to the main-thread handler. The static
 * selectedIndex carries the chosen page between these steps.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.graphics.Bitmap;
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
import cn.com.mm.bean.Curtain;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;
import cn.com.mm.ui.pad.parser.JsonParser;
import cn.com.mm.ui.pad.view.EntryViewGroup;
import cn.com.mm.ui.pad.view.MyWebView;

import java.util.List;

public class PadEntryAct extends Activity {
	String url = "";
	boolean isTabInto;
	boolean isStoreInto;
	String serial;
	String categoryId;
	String entryUrl;
	List curtains;
	/**
	 * Static, so it outlives an instance; onCreate resets it to 0, the tab path sets it from the
	 * extras, and onCurtainsLoaded sets it to a match or -1.
	 */
	public static int selectedIndex;
	public ImageButton rightButton;
	TableRow curtainRow;
	EntryViewGroup entryGroup;
	View titleBar;
	View bottomBar;
	View topBar;
	HorizontalScrollView scrollView;
	ImageButton leftButton;
	ImageButton backButton;
	ImageButton prevButton;
	ImageButton shareButton;
	Animation slideOutToTop;
	Animation slideInFromTop;
	Animation slideOutToBottom;
	Animation slideInFromBottom;
	Handler handler = new Handler();
	ImageButton nextButton;
	ImageView mainImage;
	ImageButton favoriteButton;
	float density;
	ImageLoader bitmapLoader = new ImageLoader();
	NetworkChecker loader;

	/**
	 * selectedIndex ends as the index of the first curtain whose thumbnail equals entryUrl, or -1
	 * when none does. For thumbnails [a, b, c] and entryUrl b it ends at 1, and EntryInitRunnable
	 * is posted; with no match nothing is posted. Null or empty JSON, or no parsed curtains, posts
	 * nothing and leaves selectedIndex as it was.
	 */
	static void onCurtainsLoaded(PadEntryAct act, String json) {
		if (json != null && !json.equals("")) {
			act.curtains = JsonParser.parseCurtains(json);
			if (act.curtains != null && !act.curtains.isEmpty()) {
				for (int i=0;i<act.curtains.size();i++) {
					// Reset on every pass, so running off the end of the list leaves -1.
					selectedIndex = -1;
					Curtain curtain = (Curtain) act.curtains.get(i);
					if (curtain.thumbnail != null && act.entryUrl.equals(curtain.thumbnail)) {
						selectedIndex = i;
						break;
					}
				}
				if (selectedIndex != -1) {
					act.handler.post(new EntryInitRunnable(act));
				}
			}
		}
	}

	/**
	 * Converts 200 density-independent pixels to pixels; at density 1.5 this gives 300.
	 */
	static int getScrollOffset(PadEntryAct act) {
		return (int) (200.0F * act.density);
	}

	/**
	 * The bottom bar's visibility decides the direction, and both bars switch together. On show,
	 * the bottom bar slides down from one own-height above and the top bar up from one own-height
	 * below. On hide they move the opposite ways, and the cover strip is hidden too if it was
	 * showing.
	 */
	static void toggleBars(PadEntryAct act) {
		if (act.bottomBar.getVisibility() == View.GONE) {
			act.bottomBar.startAnimation(act.slideInFromTop);
			act.topBar.startAnimation(act.slideInFromBottom);
			act.bottomBar.setVisibility(View.VISIBLE);
			act.topBar.setVisibility(View.VISIBLE);
		} else {
			act.bottomBar.startAnimation(act.slideOutToTop);
			act.topBar.startAnimation(act.slideOutToBottom);
			act.bottomBar.setVisibility(View.GONE);
			act.topBar.setVisibility(View.GONE);
			if (act.scrollView.getVisibility() == View.VISIBLE) {
				act.scrollView.startAnimation(act.slideOutToBottom);
				act.scrollView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reset because the static value may still hold the page of an earlier instance.
		selectedIndex = 0;
		setContentView(R.layout.pad_entry);
		loader = new NetworkChecker(this);
		// Posted to the main-thread handler while onCreate is running, so it runs only after
		// onCreate returns and every view below has been looked up.
		handler.post(new EntryTaskRunnable(this));
		
		DisplayMetrics dm = new DisplayMetrics();
		density = this.getApplicationContext().getResources().getDisplayMetrics().density;
		
		titleBar = this.findViewById(R.id.pad_entry_titlebar);
		titleBar.setVisibility(View.VISIBLE);
		Bundle bundle = this.getIntent().getExtras();
		isTabInto = bundle.getBoolean("key_is_tab_into");
		isStoreInto = bundle.getBoolean("key_is_store_into");
		serial = bundle.getString("serial");
		categoryId = bundle.getString("category_id");
		// Tab entry: the curtains arrive parcelled under this class's name together with the page
		// to open, so no network load is started.
		if (isTabInto) {
			curtains = bundle.getParcelableArrayList(PadEntryAct.class.getName());
			selectedIndex = bundle.getInt("position");
		} else {
			entryUrl = bundle.getString("key_entry_url");
			if (bundle.containsKey("main_ad")) {
				url = this.getString(R.string.pad_ad_url);
			} else {
				// The appended part starts with "&", so the pad_url_entry resource must already
				// hold a query. With serial 12 and categoryId 3 it adds
				// "&period=12&category_id=3&type=json".
				url = this.getString(R.string.pad_url_entry) + "&period=" + serial + "&category_id=" + categoryId + "&type=json";
			}
			// Started before the views are looked up; onCurtainsLoaded sends its UI work through
			// handler rather than touching views directly.
			new Thread(new EntryLoadRunnable(this)).start();
		}
		
		curtainRow = (TableRow)this.findViewById(R.id.pad_entry_curtain_row);
		mainImage = (ImageView)this.findViewById(R.id.pad_entry_curtain_pic);
		rightButton = (ImageButton) this.findViewById(R.id.pad_entry_right);
		scrollView = (HorizontalScrollView)findViewById(R.id.pad_entry_curtain_scroll);
		leftButton = (ImageButton) this.findViewById(R.id.pad_entry_left);
		backButton = (ImageButton) this.findViewById(R.id.pad_entry_back);
		nextButton = (ImageButton)this.findViewById(R.id.pad_entry_next);
		entryGroup = (EntryViewGroup) this.findViewById(R.id.pad_entry_viewgroup);
		entryGroup.rightButton = rightButton;
		entryGroup.titleBar = titleBar;
		entryGroup.backButton = backButton;
		entryGroup.nextButton = nextButton;
		prevButton = (ImageButton)this.findViewById(R.id.pad_entry_close);
		shareButton = (ImageButton)this.findViewById(R.id.pad_entry_tab_open);
		boolean entryTypeIsAd = bundle.getBoolean("entry_type_is_ad", false);
		if (entryTypeIsAd) {
			shareButton.setVisibility(View.GONE);
		} else {
			shareButton.setVisibility(View.VISIBLE);
		}
		topBar = this.findViewById(R.id.pad_entry_top_bar);
		bottomBar = this.findViewById(R.id.pad_entry_bottom_bar);
		favoriteButton = (ImageButton)this.findViewById(R.id.pad_entry_main_open);
		// RELATIVE_TO_SELF Y from -1 to 0 means the view starts one own-height above its place and
		// moves down into it. The other three animations use the same scheme, with 1.0 meaning one
		// height below; each lasts 150 ms.
		slideInFromTop = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		slideInFromTop.setDuration(150);
		slideOutToTop = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
		slideOutToTop.setDuration(150);
		slideInFromBottom = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		slideInFromBottom.setDuration(150);
		slideOutToBottom = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
		slideOutToBottom.setDuration(150);
		favoriteButton.setOnClickListener(new EntryMainOpenListener(this));
		prevButton.setOnClickListener(new EntryCloseListener(this));
		shareButton.setOnClickListener(new EntryTabOpenListener(this));
		backButton.setOnClickListener(new EntryPicOpenListener(this));
		leftButton.setOnClickListener(new EntryToggleListener(this));
		
		if (isTabInto) {
			showEntries(curtains);
			addCurtainViews();
			// Posted to the scroll view, so it runs after onCreate returns and after the cover row
			// has its children.
			scrollView.post(new EntryScrollHideRunnable2(this));
        }
		AnalyticsTracker.trackPageView(PadEntryAct.this, "内容页");
	}
	
	/**
	 * Adds one placeholder MyWebView per entry, then loads the selected page with true and its
	 * neighbours with false. The page listener and the upper bound rely on the curtains field,
	 * which must be set. With 5 curtains, index 0 loads pages 0 and 1, index 4 loads 3 and 4, and
	 * index 2 loads 1 to 3. refresh runs even for an empty list.
	 */
	final void showEntries(List tempCurtains) {
		if (tempCurtains != null && !tempCurtains.isEmpty()) {
			entryGroup.setEntries(tempCurtains);
			if (curtains != null && !curtains.isEmpty()) {
				entryGroup.setPageListener(new EntryPageListener(this));
			}
			for (int i=0;i<tempCurtains.size();i++) {
				MyWebView loopWebView = new MyWebView(this);
				loopWebView.loadUrl("file:///android_asset/temp.png");
				loopWebView.setOnTouchListener(new EntryTouchListener(this));
				this.entryGroup.addView(loopWebView);
			}
			this.entryGroup.loadPage(selectedIndex, true);
			this.entryGroup.scrollToPage(selectedIndex, new boolean[] {true});
			if (selectedIndex != 0) {
				this.entryGroup.loadPage(selectedIndex - 1, false);
			}
			if (selectedIndex != curtains.size() - 1) {
				this.entryGroup.loadPage(selectedIndex + 1, false);
			}
		}
		this.entryGroup.refresh();
	}
	
	/**
	 * Adds one inflated item per curtain to the cover row, in list order. Each has 25-pixel
	 * margins all round and a click listener holding its index.
	 */
	final void addCurtainViews() {
		if (curtains != null && !curtains.isEmpty()) {
			LayoutInflater inflater = LayoutInflater.from(this);
			for (int i=0;i<curtains.size();i++) {
				Curtain curtain = (Curtain) curtains.get(i);
				View view = inflater.inflate(R.layout.pad_item_curtain, null);
				TableRow.LayoutParams params = new TableRow.LayoutParams(
	        			TableRow.LayoutParams.WRAP_CONTENT,
	        			TableRow.LayoutParams.WRAP_CONTENT);
	        	params.setMargins(25, 25, 25, 25);
	        	view.setLayoutParams(params);
	        	ImageView img = (ImageView)view.findViewById(R.id.pad_item_curtain_cover);
	        	TextView txt = (TextView)view.findViewById(R.id.pad_item_curtain_author);
	        	String imgString = curtain.cover;
	        	String txtString = curtain.author;
	        	// The cover URL is kept as the image view's tag. A bitmap that loadBitmapAsync
	        	// returns at once is shown only when non-null and not recycled.
	        	img.setTag(imgString);
	        	Bitmap bitmap = this.bitmapLoader.loadBitmapAsync(imgString, new EntryImageCallback(this));
	        	if (bitmap != null && !bitmap.isRecycled()) {
	        		img.setImageBitmap(bitmap);
	        	}
	        	txt.setText(txtString);
	        	view.setClickable(true);
	        	view.setFocusable(true);
	        	view.setOnClickListener(new EntryTabClickListener(this, i));
	        	this.curtainRow.addView(view);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// Stops loading in each child web view up to the number of curtains, then shuts down the
		// group's executor before the activity itself is destroyed.
		if (this.curtains != null) {
			for (int i=0;i<this.curtains.size();i++) {
				if (this.entryGroup != null && this.entryGroup.getChildAt(i) != null) {
					((MyWebView)this.entryGroup.getChildAt(i)).stopLoading();
				}
			}
		}
		if (this.entryGroup != null && !this.entryGroup.executor.isShutdown()) {
			this.entryGroup.executor.shutdownNow();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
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
