/*
 * Runs the pad home screen: it parses a JSON list of issues into a banner pager, merges download
 * records with the local cache, starts downloads and thumbnail fetches, and can wipe every cache.
 * onCreate binds the views and then starts StartupThread and PageListLoadRunnable in the
 * background. loadItems and loadThumbnails hand each view change to the shared handler as a posted
 * runnable. Page list loads go through singleThreadExecutor and thumbnail downloads through
 * fixedExecutor; onDestroy shuts both down, so their callers check isShutdown first. The static
 * webView is replaced on each onCreate and is used by clearAllData.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.content.Intent;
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

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.bean.CategoryItem;
import cn.com.mm.bean.DownloadInfo;
import cn.com.mm.bean.ImageItem3;
import cn.com.mm.cache.AdStoreDao;
import cn.com.mm.cache.DownloadCacheDao;
import cn.com.mm.cache.ImageCacheDao;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.cache.PadStoreDao;
import cn.com.mm.cache.SubcoverDao;
import cn.com.mm.cache2.FileUtils;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.config.PathConfig;
import cn.com.mm.download.DownloadManager;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;
import cn.com.mm.ui.daily.favorites.UpdateChecker;
import cn.com.mm.ui.pad.adapter.BannerPagerAdapter;
import cn.com.mm.ui.pad.view.MyWebView;
import cn.com.mm.ui.pad.view.ShortcutDialog;
import cn.com.mm.ui.pad.view.ViewPagerExt;

import com.mediapad.mmutils.MmUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PadMainAct_new extends Activity implements View.OnClickListener {
	LinearLayout bottomLayout;
	public static MyWebView webView;
	
	List items;
	BannerPagerAdapter adapter;
	
	ViewPagerExt pager;
	ProgressBar progressBar;
	TextView titleText;
	TextView subtitleText;
	TextView progressText;
	View menuButton;
	View prevButton;
	View nextButton;
	
	NetworkChecker stats;
	
	DownloadManager downloadTask;
	public ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

	Handler handler = new Handler();



	private String cacheKey = "";
	private String tempFilePath = "";
	private String imageUrl = "";
	private String sectionName = "";
	private String sourceUrl = "";
	
	ImageLoader storage = new ImageLoader();
	public ExecutorService fixedExecutor = Executors.newFixedThreadPool(1);
	
	UpdateChecker session;

	private JsonParser database = new JsonParser();
	
	/**
	 * Maps a position to a fixed offset: 0 gives 0, 1 gives 213, 2 gives 448 and 3 gives 683. Any
	 * other value, negative ones included, keeps the starting 213.
	 */
	static int getScrollOffset(int i) {
		int offset = 213;
		switch (i) {
		case 0:
			offset = 0;
			break;
		case 1:
			offset = 213;
			break;
		case 2:
			offset = 448;
			break;
		case 3:
			offset = 683;
			break;
		default:
			break;
		}
		return offset;
	}
	
	/**
	 * Reconciles incoming download records with the cache and returns the same list, edited in
	 * place. Each entry is looked up by URL. When the stored record has the same timestamp, it
	 * replaces the entry, so its saved downloaded state wins; otherwise the incoming URL,
	 * timestamp and downloaded value are written. For example, an incoming record with timestamp 5
	 * is swapped for a stored one with timestamp 5, but it overwrites a stored one with timestamp
	 * 4. All writes share one transaction under MmUtils.lock.
	 */
	static List mergeBeans(List list) {
		synchronized (MmUtils.lock) {
			DownloadCacheDao dao = new DownloadCacheDao();
			dao.beginTransaction();
			for (int i = 0; i < list.size(); i++) {
				DownloadInfo info = (DownloadInfo) list.get(i);
				DownloadInfo exist = dao.findByUrl(info.getUrl());
				
				if (exist != null
						&& exist.getTimestamp().equals(info.getTimestamp())) {
					list.set(i, exist);
				} else {
					dao.saveOrUpdate(info.getUrl(), info.getTimestamp(),
							info.getDownloaded());
				}
			}
			dao.commitTransaction();
			dao.close();
		}
		
		return list;
	}
	
	/**
	 * Resets the app to an empty state. Running downloads are stopped first with shutdownNow, so
	 * they are interrupted before their tables and folders are emptied. Then it clears the
	 * preferences, the progress label, six cached tables, the download and image folders, and the
	 * web view's cache, history and form data. It needs webView, so an instance must have run
	 * onCreate.
	 */
	static void clearAllData(PadMainAct_new act) {
		if (act.downloadTask != null && act.downloadTask.executor != null
				&& !act.downloadTask.executor.isShutdown()) {
			act.downloadTask.executor.shutdownNow();
		}
		
		MyApp.prefsEditor.clear();
		MyApp.prefsEditor.commit();
		
		if (act.progressText != null) {
			act.progressText.setText("已下载0%");
		}
		
		// empty every cached table
		synchronized (MmUtils.lock) {
			AdStoreDao magazineDao = new AdStoreDao();
			magazineDao.clear();
			magazineDao.close();
			JsonCacheDao articleDao = new JsonCacheDao(false);
			articleDao.clear();
			articleDao.close();
			DownloadCacheDao downloadDao = new DownloadCacheDao();
			downloadDao.clear();
			downloadDao.close();
			PadStoreDao storeDao = new PadStoreDao(false);
			storeDao.clearAll();
			storeDao.close();
			ImageCacheDao pictureDao = new ImageCacheDao();
			pictureDao.clear();
			pictureDao.close();
			SubcoverDao sectionDao = new SubcoverDao();
			sectionDao.clear();
			sectionDao.close();
		}
		
		FileUtils.deleteFiles(PathConfig.downloadDir);
		FileUtils.deleteFiles(PathConfig.imageDir);
		
		webView.clearCache(true);
		webView.clearHistory();
		webView.clearFormData();
	}
	
	final void loadPageList() {
		if (singleThreadExecutor.isShutdown()) return;	// destroyed: a posted OpenMagazineRunnable came late
		singleThreadExecutor.execute(new LoadPageListRunnable(this));
	}
	
	/**
	 * Each call starts its own thread outside both executors, so the shutdowns in onDestroy do not
	 * reach it.
	 */
	public final void downloadInBackground(String url) {
		new Thread(new DownloadInBackgroundRunnable(this, url)).start();
	}
	
	/**
	 * Replaces downloadTask, the field through which onDestroy and clearAllData stop the
	 * downloads. The listener is given the same list the manager works on.
	 */
	final void startDownloadTasks(List list) {
		downloadTask = new DownloadManager(
				this, 
				list, 
				new DownloadItemListener(this, list));
		
		downloadTask.startAll();
	}
	
	/**
	 * position must be a valid index into items, or get throws. The content is split on each
	 * single space, so "a b" gives two parts, and two spaces in a row leave an empty part between
	 * them. The runnable is posted so that it runs on the handler's thread.
	 */
	final void openMagazine(int position) {
		
		CategoryItem item = (CategoryItem) items.get(position);
			
		String content = item.getContent();
		final String[] parts = content.split("[ ]");
			
		handler.post(new OpenMagazineRunnable(this, parts, position));
	}
	
	/**
	 * Synchronized on this activity together with loadThumbnails. When parsing yields null or an
	 * empty list, items keeps that result, the old adapter stays and no page setup is posted; the
	 * next-button branch of onClick checks for this.
	 */
	final synchronized void loadItems(String content) {
		items = database.parseSerials(content);
			
		if (items == null || items.isEmpty()) return;
		
		adapter = new BannerPagerAdapter(this, items, pager, handler);

		// show the page
		handler.post(new PageSetupRunnable(this));
	}
	
	/**
	 * Every index gets a ThumbnailPostRunnable on the handler, even a null entry. Only entries
	 * with a URL are also queued for download, and fixedExecutor's single thread runs those
	 * downloads one after another.
	 */
	final synchronized void loadThumbnails(List list) {
		
		for (int i = 0; i < list.size(); i++) {
			handler.post(new ThumbnailPostRunnable(this, i, list));
			
			if (list.get(i) == null || ((ImageItem3)list.get(i)).getUrl() == null) continue;	// no url, nothing to download
			if (fixedExecutor.isShutdown()) continue;	// destroyed
			
			fixedExecutor.execute(new MagazineDownloadRunnable(this, list, i));
		}
	}

	/**
	 * For requestCode 136, resultCode is read as a page index and must lie between 0 and count-1;
	 * any other value, negatives included, changes nothing. A result of 0 is replaced by
	 * MyApp.sequence when that is a different valid index. With 5 pages, result 0 and sequence 3
	 * open page 3, while result 2 opens page 2. The jump is made without animation.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == 136) {
			if (pager != null && adapter != null 
					&& adapter.getCount() > 0
					&& resultCode >=0 && resultCode < adapter.getCount()) {
				int index = resultCode;
				if (index == 0 && MyApp.sequence != index) {
					if (pager != null && adapter != null
							&& adapter.getCount() > 0
							&& MyApp.sequence >=0 && MyApp.sequence < adapter.getCount())
						index = MyApp.sequence;
				}
				
				pager.setCurrentItem(index, false); 
			}
		}
		
	}

	/**
	 * prev stops at the first page and next at the last, so with 4 items next does nothing on page
	 * 3.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.prev:
			if (pager != null && pager.getCurrentItem() > 0) {
				pager.setCurrentItem(pager.getCurrentItem() - 1, true);
			}
			break;
		case R.id.next:
			if (pager != null && items != null && !items.isEmpty()
					&& pager.getCurrentItem() < items.size() - 1) {
				pager.setCurrentItem(pager.getCurrentItem() + 1, true);
			}
			break;
		default:
			break;
		}
	}
	
	/* Animations */
	Animation leftInAnim;
	Animation leftOutAnim;
	Animation rightInAnim;
	Animation rightOutAnim;
	
	/**
	 * Built when the activity is constructed, before onCreate, with this activity passed in.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new PadSubPageChangeListener(this);
	
	float lastOffset;
	
	/**
	 * Every view field is assigned before the two background starts, and the pager is left
	 * disabled when this method returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main_pad_activity);
		bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
		webView = new MyWebView(this);
		
		stats = new NetworkChecker(this);
		
		//load animation
		leftInAnim = AnimationUtils.loadAnimation(PadMainAct_new.this,R.anim.pad_left_in);
		leftOutAnim = AnimationUtils.loadAnimation(PadMainAct_new.this,R.anim.pad_left_out);
		rightInAnim = AnimationUtils.loadAnimation(PadMainAct_new.this,R.anim.pad_right_in);
		rightOutAnim = AnimationUtils.loadAnimation(PadMainAct_new.this,R.anim.pad_right_out);
		
		// navigation buttons
		prevButton = findViewById(R.id.prev);
		nextButton = findViewById(R.id.next);
		progressBar = (ProgressBar) findViewById(R.id.loading);
		pager = (ViewPagerExt) findViewById(R.id.pads);
		pager.setEnabled(false);
		titleText = (TextView) findViewById(R.id.title);
		subtitleText = (TextView) findViewById(R.id.subtitle);
		progressText = (TextView) findViewById(R.id.progress);

		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
		// menu & favourite
		menuButton = findViewById(R.id.menu);
		menuButton.setOnClickListener(new MenuClickListener(this));
		
		findViewById(R.id.favorite).setOnClickListener(new StoreOpenClickListener(this));
		
		session = new UpdateChecker();
		new StartupThread(this).start();
		
		new Thread(new PageListLoadRunnable(this)).start();
		
		AnalyticsTracker.trackPageView(this, "首页");
	}

	@Override
	protected void onDestroy() {
		
		// The download and page list executors are stopped here; the ad reports already queued
		// on fixedExecutor are still sent.
		if (downloadTask != null) {
			if (downloadTask.executor != null) {
				if (!downloadTask.executor.isShutdown()) {
					downloadTask.executor.shutdownNow();
				}
			}
		}
		
		// shutdownNow drops queued page list loads and interrupts a running one; from then on
		// loadPageList returns at once.
		singleThreadExecutor.shutdownNow();
		fixedExecutor.shutdown();
		
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// BACK shows the shortcut dialog and stops there; the dialog's confirm button leaves.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// The getRepeatCount check means a held key opens the dialog only once.
			new ShortcutDialog(this).showShortcut(handler);
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		com.umeng.a.a_2.a(this);
	}

	/**
	 * Finishes the activity when it comes back and the update checker's dialog has been dismissed.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		
		if (session.dialog != null && session.dialog.dismissed) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		
		// Removes the file at tempFilePath, if one exists, before the superclass resume runs.
		File file = new File(tempFilePath);
		if (file.exists()) {
			file.delete();
		}
		
		super.onResume();
		
		com.umeng.a.a_2.b(this);
	}

}
