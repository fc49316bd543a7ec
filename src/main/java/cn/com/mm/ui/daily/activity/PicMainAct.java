/*
 * Shows an album as a list that grows one page at a time. loadAlbum fetches the album JSON and
 * parses it with albumLoader. When the response is new and yields entries, it replaces picList,
 * rebuilds the first page through refreshList and stores the raw response in the JSON cache.
 * loadMore then copies the next slice of picList into the adapter's list. picList, loadedCount and
 * noMorePages form the paging state shared by these methods; refreshList and loadMore are
 * synchronized on the activity and post UI updates to handler instead of touching views directly.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.bean.AlbumBean;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.receiver.ConnectivityReceiver;
import cn.com.mm.ui.daily.adapter.PicListAdapter;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;
import cn.com.mm.ui.pad.view.PullToRefreshListView;
import com.mediapad.mmutils.MmUtils;
import com.umeng.a.a_2;

import java.util.ArrayList;
import java.util.List;

public class PicMainAct extends Activity implements View.OnClickListener
{
	LinearLayout rootLayout;
	private ImageView menuButton;
	private ConnectivityReceiver connectivityReceiver;
	NetworkChecker activityHelper;

	PullToRefreshListView listView;
	PicListAdapter adapter;
	View footerView;

	JsonParser albumLoader;

	private Handler handler = new Handler();

	// last album data received from the server
	String albumUrl = null;
	/**
	 * Full parsed album; only its first loadedCount entries have been handed to the adapter.
	 */
	List picList = new ArrayList();

	// paging state
	private int pageSize = 10;
	/**
	 * Set by refreshList when the first page already holds every entry; loadMore does nothing
	 * while it is true.
	 */
	boolean noMorePages = false;

	private boolean building = false;
	ArrayList visiblePics = new ArrayList();
	/**
	 * Count of picList entries already copied for display, which is also the index of the next
	 * entry loadMore copies.
	 */
	private int loadedCount = 0;

	// starts the background thread that loads the album
	static void startLoadThread(PicMainAct act)
	{
		// Each call starts a separate PicMainLoader thread that is given this activity.
		new PicMainLoader(act).start();
	} // end method startLoadThread

	// appends the next page of pictures to the list
	public final synchronized void loadMore()
	{
		// Runs only while entries remain past loadedCount. With 25 entries and pageSize 10,
		// refreshList leaves loadedCount at 10. Later calls raise it to 20, then 25, after which
		// 25 - 25 = 0 and a call does nothing.
		if (!noMorePages && picList.size() - loadedCount > 0)
		{
			handler.post(new ShowPicMenuRunnable(this));
			int start = loadedCount;
			// Advances by a full page, or by whatever is left when less than a page remains.
			loadedCount = (picList.size() - start < pageSize ? picList.size() - start : pageSize) + loadedCount;
			ArrayList nextPage = new ArrayList();
			for (; start < loadedCount; start++)
			{
				nextPage.add((AlbumBean) picList.get(start));
			} // end for
			// Entries go into the list the adapter itself returns, and the redraw is posted to the
			// handler rather than done on the calling thread.
			adapter.getList().addAll(nextPage);
			handler.post(new RefreshPicRunnable(this));
			noMorePages = false;
		} // end if
	} // end method loadMore

	// adds or removes the list footer
	public final void showFooter(boolean show)
	{
		// The footer count covers any footer, so this footer is added at most once and removal is
		// skipped when none is attached; a null footerView makes the call a no-op.
		if (footerView != null)
		{
			if (show)
			{
				if (listView.getFooterViewsCount() <= 0)
				{
					listView.addFooterView(footerView);
				}
			} else if (listView.getFooterViewsCount() > 0)
			{
				listView.removeFooterView(footerView);
			} // end if-else
		} // end if
	} // end method showFooter

	/**
	 * Fetches, compares, parses and caches the album; httpGet returns the body directly, so the
	 * fetch and the cache write both run on the calling thread.
	 */
	final void loadAlbum()
	{
		String jsonStr = HttpUtil.httpGet("http://www.photoalbum.example/album_xml.php");
		// Proceeds only for a non-null response that differs from the last accepted one. A
		// response that parses to nothing is not remembered, so the same text is parsed again next
		// time.
		if ((albumUrl == null && jsonStr != null) || (albumUrl != null && jsonStr != null && !albumUrl.equals(jsonStr)))
		{
			List parsed = albumLoader.parseFeaturedArticles(jsonStr);
			if (parsed != null && !parsed.isEmpty())
			{
				picList = parsed;
				albumUrl = jsonStr;
				// The list is refreshed before the cache write, so a failed save still leaves the
				// new entries shown.
				refreshList();
				// save result to cache
				try
				{
					// Cache access is serialized on the shared MmUtils.dbLock; any exception while
					// saving is printed and dropped.
					synchronized (MmUtils.dbLock)
					{
						JsonCacheDao cacheDao = new JsonCacheDao(false);
						cacheDao.saveJson("http://www.photoalbum.example/album_xml.php", jsonStr);
						cacheDao.close();
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				} // end try-catch
			} // end if
		} // end if
	} // end method loadAlbum

	/**
	 * Resets paging to the first page, builds a fresh adapter over a new visiblePics list and
	 * posts PicLoadDoneRunnable. The EmptyRunnable post at the end happens on every call.
	 */
	final synchronized void refreshList()
	{
		if (!building)
		{
			building = true;

			visiblePics = new ArrayList(); 
			if (picList != null && picList.size() > 0)
			{
				// show the first page only
				loadedCount = picList.size() < pageSize ? picList.size() : pageSize;
				for (int i = 0; i < loadedCount; i++)
				{
					visiblePics.add((AlbumBean) picList.get(i));
				} // end for

				if ((picList.size() - loadedCount) > 0)
				{
					noMorePages = false;
				} else
				{
					noMorePages = true;
				}
			} // end if

			adapter = new PicListAdapter(this, visiblePics, listView);
			handler.post(new PicLoadDoneRunnable(this));
			building = false;
		} // end if

		handler.post(new EmptyRunnable(this));
	} // end refreshList

	@Override
	public void onClick(View view)
	{
		if (view == menuButton)
		{
			// Only the menu button is handled, and only by sending this broadcast.
			sendBroadcast(new Intent("action.sliding.menu.clicked"));
		}
	} // end method onClick

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(MyApp.isWideScreen())
			setContentView(R.layout.pic_main_h);
		else
			setContentView(R.layout.pic_main);

		albumLoader = new JsonParser();
		activityHelper = new NetworkChecker(PicMainAct.this);

		rootLayout = (LinearLayout) this.findViewById(R.id.root);

		menuButton = (ImageView) this.findViewById(R.id.daily_btn_menu);
		
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		if(MyApp.isWideScreen())
			footerView = LayoutInflater.from(this).inflate(R.layout.pic_item_footer_h, null);
		else
			footerView = LayoutInflater.from(this).inflate(R.layout.pic_item_footer, null);
		footerView.setOnClickListener(new EmptyClickListener(PicMainAct.this));
		listView.setOnScrollListener(new PicMainRefreshCallback(this));
		listView.setOnRefreshListener(new PicMoreListener(this));

		menuButton.setOnClickListener(PicMainAct.this);

		// The first adapter wraps the still-empty visiblePics; refreshList later replaces both the
		// list and the adapter.
		adapter = new PicListAdapter(PicMainAct.this, visiblePics, listView);

		// PicRefreshRunnable is queued at once and PicReloadRunnable 300 ms later, both on the UI
		// handler.
		handler.post(new PicRefreshRunnable(this));
		handler.postDelayed(new PicReloadRunnable(this), 300);

		AnalyticsTracker.trackCatalogEnter(PicMainAct.this, "\u56fe\u7247\u6545\u4e8b");
	} // end onCreate

	@Override
	protected void onPause()
	{
		super.onPause();
		a_2.a(this);
	} // end onPause

	@Override
	protected void onResume()
	{
		super.onResume();
		a_2.b(this);
	} // end onResume

	// listens for connectivity changes while visible
	@Override
	protected void onStart()
	{
		// The receiver is created once and reused. It is registered on every start and
		// unregistered in onStop, so those two calls must stay paired.
		if (connectivityReceiver == null)
		{
			connectivityReceiver = new ConnectivityReceiver(PicMainAct.this);
		}
		connectivityReceiver.register();
		connectivityReceiver.setListener(new PicDataListener(this));

		super.onStart();
	} // end onStart

	@Override
	protected void onStop()
	{
		connectivityReceiver.unregister();
		super.onStop();
	} // end onStop

} // end class
