/*
 * Activity that pages through a grid of magazines with prev and next buttons. onCreate binds the
 * views, disables the pager and starts PadSubLoadThread. When loadMagazines receives a response,
 * it parses the magazine list, builds a GridPagerAdapter and posts SubMainSetupRunnable to the
 * handler. loadPages and showTitles then post per-page work for a chosen magazine. Children with
 * an ad URL also get a SubItemLoadRunnable on a single-thread executor, which onDestroy shuts
 * down.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.bean.CategoryItem;
import cn.com.mm.bean.ImageItem3;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;
import cn.com.mm.ui.pad.adapter.GridPagerAdapter;
import cn.com.mm.ui.pad.view.ViewPagerExt;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PadSubMainAct_new extends Activity implements View.OnClickListener {
	
	/**
	 * Created with the activity on the UI thread, so background code posts its view changes
	 * through it.
	 */
	Handler handler = new Handler();
	
	private JsonParser magazineStore = new JsonParser();
	int startIndex = 0;
	LinearLayout loadingLayout;
	
	/**
	 * Parsed magazine list; null until loadMagazines runs, so prev and next check it before use.
	 */
	List magazines;
	ProgressBar progressBar;
	ViewPagerExt viewPager;
	
	
	/**
	 * Prev moves back only from pages above 0, and next moves forward only below the last magazine
	 * index; for example, with 4 magazines next stops at page 3.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case (R.id.prev):
			if (viewPager != null && viewPager.getCurrentItem() > 0) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() -1, true);
			}
			break;
		case (R.id.next):
			if (viewPager != null 
					&& magazines != null 
					&& !magazines.isEmpty()
					&& viewPager.getCurrentItem() < magazines.size() -1) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() +1, true);
			}
			break;
		}
	}
	
	private NetworkChecker utilHelper;
	
	ImageLoader fileStore = new ImageLoader();
	/**
	 * With one thread, queued item loads run one at a time in submission order.
	 */
	public ExecutorService executor = Executors.newFixedThreadPool(1);
	ViewPager.OnPageChangeListener pageChangeListener = 
			new PadSubPageChangeListener2(this);
	
	private Animation slideInLeft;
	private Animation slideInRight;
	private Animation slideOutLeft;
	private Animation slideOutRight;
	private Animation fadeIn;
	private Animation fadeOut;
	GridPagerAdapter pageAdapter;
	View prevButton;
	View nextButton;
	TextView titleView;
	TextView summaryView;
	View homeButton;
	
	/**
	 * Maps indices 0 to 3 to fixed offsets; any other index, such as -1 or 7, falls back to 213,
	 * the same value as index 1.
	 */
	static int getOffset(int index) {
		switch (index) {
			case 0: return 0;
			case 1: return 213;
			case 2: return 448;
			case 3: return 683;
			default: return 213;
		}
	}
	
	/**
	 * Synchronized on the activity so it cannot overlap loadPages. The adapter is built here but
	 * attached only when the posted SubMainSetupRunnable runs on the UI thread, and a null or
	 * empty parse posts nothing.
	 */
	final synchronized void loadMagazines(String response) {
		magazines = magazineStore.parseSerials(response);
		if (magazines != null && !magazines.isEmpty()) {
			pageAdapter = new GridPagerAdapter(PadSubMainAct_new.this, magazines, viewPager, handler);
			final Runnable setup = new SubMainSetupRunnable(PadSubMainAct_new.this);
			handler.post(setup);
		}
	}
	
	/**
	 * Needs magazines loaded and index in range. For at most the first three children, it posts a
	 * PadSubBuildItemsTask for each position, and for non-null children with an ad URL it also
	 * queues a load while the executor is still accepting work.
	 */
	final synchronized void loadPages(int index) {
		List items = ((CategoryItem)magazines.get(
				index)).getChildren();
		if (items != null && !items.isEmpty()) {
			// 最多处理前三项
			for (int i = 0; i < items.size() && i < 3;
					++i) {
				final Runnable pageSetup = new PadSubBuildItemsTask(
						PadSubMainAct_new.this, i, items);
				handler.post(pageSetup);
				if (items.get(i) != null 
						&& ((ImageItem3) items.get(i)).getAdUrl() != null
						&& !executor.isShutdown()) {
					executor.execute(new SubItemLoadRunnable(PadSubMainAct_new.this, items, i));
				}
			}
		}
	}
	
	/**
	 * Uses the same single-space split as the gallery title, so "Vol 12" reaches SetTitlesRunnable
	 * as ["Vol", "12"].
	 */
	final void showTitles(int index) {
		final String[] titles = ((CategoryItem)magazines.get(
				index)).getContent().split("[ ]");
		handler.post(new SetTitlesRunnable(PadSubMainAct_new.this, titles));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pad_sub_main);
		loadingLayout = (LinearLayout) findViewById(R.id.pad_sub_loading_anim);
        // Defaults to 0 when the launching intent has no msg_index extra.
        startIndex = getIntent().getIntExtra("msg_index", 0);
		utilHelper = new NetworkChecker(this);
		slideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
		slideInRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.card_flip_close_enter);
		slideOutRight = AnimationUtils.loadAnimation(this, R.anim.card_flip_close_exit);
		fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		prevButton = findViewById(R.id.prev);
		nextButton = findViewById(R.id.next);
		progressBar = (ProgressBar)findViewById(R.id.load_progress);
		viewPager = (ViewPagerExt) findViewById(R.id.pager);
		// The pager stays disabled until loaded data is ready.
		viewPager.setEnabled(false);
		titleView = (TextView)findViewById(R.id.page_title);
		summaryView = (TextView)findViewById(R.id.page_summary);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		homeButton = findViewById(R.id.book_mark);
		homeButton.setOnClickListener(new PadSubCloseListener(this));
		findViewById(R.id.mag_store).setOnClickListener(new PadSubStoreClickListener(this));
		// Loading starts only after every view field is assigned, since background work reads
		// these fields.
		new PadSubLoadThread(this).start();
		AnalyticsTracker.trackPageView(this,"次界面");
	}
	
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity but still passes the key on to super and returns its result.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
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

	@Override
	protected void onDestroy() {
		// shutdown lets queued tasks finish but refuses new ones, which is why loadPages checks
		// isShutdown before submitting.
		executor.shutdown();
		super.onDestroy();
	}

}
