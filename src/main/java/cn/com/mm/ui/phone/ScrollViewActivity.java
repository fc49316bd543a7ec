/*
 * Full-screen paged viewer for an AlbumBean passed in the intent extras, with a top toolbar, a
 * page counter and a thumbnail grid. onCreate wires the back and thumbnail buttons plus the
 * page-select and tap listeners, builds the animations and starts ScrollLoadThread to fill the
 * pages. A picker result scrolls to the chosen page and sets the previous and next buttons, and
 * onDestroy recycles the bitmaps in the shared MyViewGroup cache under MmUtils.lock.
 */
package cn.com.mm.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.bean.AlbumBean;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.ui.phone.adapter.PicPagerAdapter;
import cn.com.mm.ui.phone.view.album.MyViewGroup;
import com.mediapad.mmutils.MmUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ScrollViewActivity extends Activity {
	String title;
	
	ProgressBar progressBar;
	MyViewGroup pageGroup;
	String currentUrl;
	List items = new ArrayList();

	Handler handler = new Handler();
	JsonParser parser = new JsonParser();
	int currentPosition = 0;
	RelativeLayout topBar;
	Animation slideInTop;
	Animation slideOutTop;
	Animation slideInBottom;
	Animation slideOutBottom;

	boolean flag;

	TextView titleView;
	GridView pager;
	TextView pageCounter;

	AlbumBean dataSource;
	/**
	 * Request code matched in onActivityResult.
	 */
	int pickRequestCode = 0;
	ArrayList thumbUrls = new ArrayList();
	PicPagerAdapter pagerAdapter;
	String cachedText;
	String pageSuffix;
	View.OnClickListener pageClickListener = new ThumbViewOpenListener(this);

	Animation fadeIn;
	Animation fadeOut;
	private View backButton;
	private View thumbButton;

	/**
	 * Cancelled results are ignored. The picker reports a page as RESULT_FIRST_USER plus its
	 * index, so subtracting recovers it: a result of 4 becomes page 3. The page is loaded and
	 * scrolled to, then prev is off on the first page, next is off on the last, and both are on
	 * elsewhere.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == pickRequestCode && resultCode != RESULT_CANCELED) {
			resultCode -= RESULT_FIRST_USER;
			pageGroup.loadPageAsync(resultCode);
			pageGroup.scrollToPage(resultCode, true);
			if (pagerAdapter != null) {
				if (resultCode == 0) {
					pagerAdapter.setPrevEnabled(false);
					pagerAdapter.setNextEnabled(true);
				} else if (resultCode == items.size() - 1) {
					pagerAdapter.setPrevEnabled(true);
					pagerAdapter.setNextEnabled(false);
				} else {
					pagerAdapter.setPrevEnabled(true);
					pagerAdapter.setNextEnabled(true);
				}
			}
		}
	}

	/**
	 * Portrait and landscape both pause the page group; any other orientation value leaves it
	 * untouched.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			pageGroup.pause();
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			pageGroup.pause();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so the no-title and fullscreen
		// settings come first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scroll_viewer);
		Bundle bundle = getIntent().getExtras();
		flag = bundle.getBoolean("flag");

		// The album is stored under this class's name as the extras key; the "flag" read above is
		// false when missing.
		dataSource = (AlbumBean) bundle.get(ScrollViewActivity.class.getName());
		pageGroup = (MyViewGroup) findViewById(R.id.pager);
		progressBar = (ProgressBar) findViewById(R.id.photo_loading);
		titleView = (TextView) findViewById(R.id.title_view);
		topBar = (RelativeLayout) findViewById(R.id.tool_bar);
		pager = (GridView) findViewById(R.id.thumbnails);
		// Alpha 180 of 255 leaves the thumbnail background about 70% opaque.
		pager.getBackground().setAlpha(180);

		pageCounter = (TextView) findViewById(R.id.page_index_text);

		backButton = findViewById(R.id.viewer_back_button);
		backButton.setOnClickListener(new ScrollBackClickListener(this));

		thumbButton = findViewById(R.id.thumb_button);
		thumbButton.setOnClickListener(new ThumbViewOpenListener(this));

		slideInTop = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		slideInTop.setDuration(150);
		slideOutTop = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		slideOutTop.setDuration(150);
		slideInBottom = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		slideInBottom.setDuration(150);
		slideOutBottom = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		slideOutBottom.setDuration(150);

		fadeIn = new AlphaAnimation(0f, 1f);
		fadeIn.setDuration(700);

		fadeOut = new AlphaAnimation(1f, 0f);
		fadeOut.setDuration(700);

		pageGroup.setPageSelectListener(new ScrollPageListener(this));
		pageGroup.setTapListener(new ToolbarVisibilityListener(this));

		new ScrollLoadThread(this).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Entries are soft references whose bitmaps may already have been collected, hence the
		// null checks; each live bitmap not yet recycled is recycled. The lock is the one
		// MainActivity_new holds while reading units.
		synchronized (MmUtils.lock) {
			if (MyViewGroup.bitmapCache != null
					&& MyViewGroup.bitmapCache.size() > 0) {
				Set keysSet = MyViewGroup.bitmapCache.keySet();
				Iterator it = null;

				if (keysSet != null && keysSet.size() > 0) {
					it = keysSet.iterator();
					// Counts up to the key set's size and advances the iterator once per pass, so
					// each key is visited once.
					for (int i = 0; i < keysSet.size(); i++) {

						String key = (String) it.next();
						if (MyViewGroup.bitmapCache.get(key) != null) {
							Bitmap bitmap = (Bitmap) ((SoftReference) MyViewGroup.bitmapCache
									.get(key)).get();
							if (bitmap != null && !bitmap.isRecycled()) {
								bitmap.recycle();
							}
						}
					}
				}
			}
		}


		// Child views are removed only after their cached bitmaps have been recycled.
		if (pageGroup != null) {
			pageGroup.removeAllViews();
		}

		this.finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
