/*
 * Shows an album of images named by the launching intent, with a swipeable pager and a thumbnail
 * strip. onCreate reads the start index, title and URL into an AlbumBean, prepares the slide and
 * fade animations and starts PicLoadThread; refreshPager then turns the loaded images into a URL
 * list and adapters and posts the adapter hook-up to the handler. toggleControls shows or hides
 * the thumbnails and title together, and a picker result moves the pager to the chosen page.
 */
package cn.com.mm.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.bean.AlbumBean;
import cn.com.mm.bean.ImageItem;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.ui.pad.view.ViewPagerExt;
import cn.com.mm.ui.phone.adapter.PicThumbAdapter;
import cn.com.mm.ui.phone.adapter.PicViewAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PicActivity extends Activity {
	GridView thumbGrid;
	AlbumBean albumBean;

	ProgressBar progressBar;
	ViewPagerExt pager;
	String pageUrl;
	/**
	 * ImageItem entries; refreshPager keeps urls in the same order, so one index names the same
	 * picture in both lists.
	 */
	List images = new ArrayList();
	private Handler handler = new Handler();

	private Animation slideInTop;
	private Animation slideOutTop;
	private Animation slideInBottom;
	private Animation slideOutBottom;
	private Animation fadeIn;
	private Animation fadeOut;
	TextView titleView;

	private boolean flag;
	int pageIndex;
	PicThumbAdapter thumbAdapter;
	PicViewAdapter pagerAdapter;
	JsonParser parser = new JsonParser();

	/**
	 * Page the pager opens on, taken from the "pic_index" extra, 0 when absent.
	 */
	int startIndex = 0;
	String cachedText;

	/**
	 * Request code compared in onActivityResult; results for any other code are ignored.
	 */
	public int pickRequestCode = 0;
	public ArrayList urls = new ArrayList();


	private OnPageChangeListener pageChangeListener = new PicPageChangeListener(this);

	/**
	 * Does nothing for a null or empty image list. Otherwise it rebuilds urls from scratch,
	 * creates the thumbnail and page adapters on the same pager and handler, and posts
	 * PicAdapterUpdateTask so that step runs on the main thread, where the handler was created
	 * along with the activity.
	 */
	final void refreshPager() {
		if (images != null && !images.isEmpty()) {
			this.urls.clear();
			Iterator it = images.iterator();
			while (it.hasNext()) {
				ImageItem pic = (ImageItem) it.next();
				String url = pic.getUrl();
				this.urls.add(url);
			}
			thumbAdapter = new PicThumbAdapter(this, images, pager ,handler);
			pager.setOnPageChangeListener(pageChangeListener);
				pagerAdapter = new PicViewAdapter(this, startIndex, pager, images, this.flag , handler);
				pagerAdapter.setAlbum(albumBean);
				pagerAdapter.setPager(pager);
			handler.post(new PicAdapterUpdateTask(this));

		}
		
	}
	
	

	/**
	 * Slides the thumbnails up from the bottom and fades the title in when the grid is hidden,
	 * otherwise slides the grid down and fades the title out; the title follows the grid's state,
	 * not its own.
	 */
	public final void toggleControls() {
		if (thumbGrid != null && thumbGrid.getVisibility() != View.VISIBLE) {
			thumbGrid.startAnimation(slideInBottom);
			thumbGrid.setVisibility(View.VISIBLE);
			titleView.startAnimation(fadeIn);
			titleView.setVisibility(View.VISIBLE);
		} else {
			thumbGrid.startAnimation(slideOutBottom);
			thumbGrid.setVisibility(View.GONE);
			titleView.startAnimation(fadeOut);
			titleView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == this.pickRequestCode) {
			// The result code itself is the page index and the jump is not animated; 0, which is
			// also RESULT_CANCELED, selects the first page.
			pager.setCurrentItem(resultCode, false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.album);

		PicActivity.class.getName();
		Intent intent = getIntent();
		this.startIndex = intent.getIntExtra("pic_index", 0);
		this.albumBean = new AlbumBean("",intent.getStringExtra("title"), intent.getStringExtra("url"),"", null);
		pager = (ViewPagerExt) findViewById(R.id.pager);
		progressBar = (ProgressBar) findViewById(R.id.photo_loading);
		thumbGrid = (GridView) findViewById(R.id.thumbnails);
		titleView = (TextView) findViewById(R.id.dialog_title);

		// RELATIVE_TO_SELF fractions move a view by its own size: -1.0 starts one full height
		// above, 1.0 one height below. Slides run 150 ms and fades 700 ms.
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

		// Loading runs on its own thread, started only after the views and animations above exist.
		new PicLoadThread(this).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first press of Back closes the screen with a slide-out-to-right transition and
		// consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 回退时的动画
			this.finish();
			overridePendingTransition(R.anim.hold, R.anim.slide_out_to_right);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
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
