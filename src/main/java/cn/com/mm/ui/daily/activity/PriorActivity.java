/*
 * Shows a pull-to-refresh list of past catalog entries that a background thread fills.
 * loadFirstPage shows the cached catalog JSON at once. When online, it fetches the catalog again,
 * replaces the list if the text changed and rewrites the cache; loadNextPage does the same for
 * numbered pages. Worker code swaps in a new adapter or item list and posts to handler, which runs
 * on the main thread's looper. Every cache read and write holds MmUtils.lock.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.receiver.ConnectivityReceiver;
import cn.com.mm.ui.daily.adapter.PriorListAdapter;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;
import cn.com.mm.ui.pad.view.PullToRefreshListView;

import com.mediapad.mmutils.MmUtils;
import com.umeng.a.a_2;

import java.util.ArrayList;

public class PriorActivity extends Activity {

	ArrayList items = new ArrayList();
	PriorListAdapter adapter;
	PullToRefreshListView listView;
	JsonParser catalogParser;
	
	/**
	 * Next page to request. The unpaged first request counts as page 1, so paging starts at 2 and
	 * is reset to 2 whenever the first page reloads.
	 */
	int pageNum = 2;
	private int perPage = 10;  //每页加载的条目
	
	/**
	 * Set while loadNextPage runs, so repeated calls return at once instead of fetching one page
	 * twice.
	 */
	boolean loading = false;  //正在批量加载

	NetworkChecker networkHelper;
	LinearLayout progressLayout;

	Handler handler = new PriorHandler(PriorActivity.this);
	ArrayList newItems = null;

	/**
	 * Runs off the main thread: builds a fresh adapter over items, then sends message 0 so the
	 * handler applies it on the main thread.
	 */
	final void updateAdapter() {
		if (items != null) {
			adapter = new PriorListAdapter(PriorActivity.this,
					items, getString(R.string.all_weeks));
			handler.obtainMessage(0).sendToTarget();
		}
	}

	/**
	 * 加载第一页：先读缓存，有网络时再联网更新并写回缓存
	 */
	static void loadFirstPage(PriorActivity activity) {
		activity.pageNum = 2;
		String cache = null;
		try {
			synchronized(MmUtils.lock) {
				JsonCacheDao dao = new JsonCacheDao(true);
				try {
					cache = dao.getJson("http://www.magazine.example/api_app_ios_300.php?action=catalog");
				} finally {
					dao.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cache != null && !"".equals(cache)) {
			activity.items = activity.catalogParser.parseSerialChapters(cache);
			if (activity.items != null) {
				activity.updateAdapter();
			}
		}
		if (activity.networkHelper.isNetworkAvailable()) {
			String json = HttpUtil.httpGet("http://www.magazine.example/api_app_ios_300.php?action=catalog");
			// Network text replaces the list and the cache only when there is no cache or the
			// reply differs from the trimmed cached text; if they match, nothing is parsed or
			// written again.
			if(json!=null && (cache==null || (cache!=null && !cache.trim().equals(json)))){
				activity.items = activity.catalogParser.parseSerialChapters(json);
				if (activity.items != null) {
					activity.updateAdapter();
				}
				try {
					synchronized(MmUtils.lock) {
						JsonCacheDao dao = new JsonCacheDao(false);
						try {
							dao.saveJson("http://www.magazine.example/api_app_ios_300.php?action=catalog", json);
						} finally {
							dao.close();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (json == null && (cache == null || "".equals(cache))) {
				activity.handler.post(new PriorToastHider(activity));
			}
		} else {
			activity.handler.post(new PriorToastHider(activity));
		}
	}
	
	/**
	 * 加载下一页
	 */
	public final void loadNextPage() {
		if (loading)
			return;
		loading = true;

		String cache = null;
		String json = null;
		// For example, pageNum 2 and perPage 10 append pagenum=2&perpage=10, and this full string
		// is also the cache key.
		String url = "http://www.magazine.example/api_app_ios_300.php?action=catalog&pagenum=" + pageNum + "&perpage=" + perPage;
		newItems = null;
		
		// get cache
		try {
			synchronized(MmUtils.lock) {
				JsonCacheDao dao = new JsonCacheDao(true);
				try {
					cache = dao.getJson(url);
				} finally {
					dao.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cache != null && !cache.trim().equals("")) {
			newItems = catalogParser.parseSerialChapters(cache);
		}
		
		// get Json
		json = HttpUtil.httpGet(url);
		// The network reply is used only when there is no cached copy, or when the cached copy is
		// non-blank and differs from the reply.
		if(json!=null && (cache==null || (cache!=null && !cache.trim().equals("") && !cache.trim().equals(json)))){
			ArrayList _items = catalogParser.parseSerialChapters(json);
			// An empty parse leaves the cached page in newItems and keeps the cache from being
			// overwritten.
			if(_items!=null&&!_items.isEmpty()){
				newItems = _items;
				try {
					synchronized(MmUtils.lock) {
						JsonCacheDao dao = new JsonCacheDao(false);
						try {
							dao.saveJson(url, json);
						} finally {
							dao.close();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// pageNum advances only after a non-empty page. Page 2 with 10 rows posts the merge and
		// moves to 3; an empty result posts the refresher and keeps 2, so the next call asks for
		// the same page.
		if (newItems != null && !newItems.isEmpty()) {
			handler.post(new PriorDataMerger(PriorActivity.this));
			pageNum++;
		} else {
			handler.post(new PriorAdapterRefresher(PriorActivity.this));
		}

		loading = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (MyApp.isWideScreen())
			setContentView(R.layout.pad_layout_prior_act);
		else
			setContentView(R.layout.phone_layout_prior_act);

		listView = (PullToRefreshListView) findViewById(R.id.listView_activity);
		
		listView.setOnRefreshListener(new PriorRefreshListener(PriorActivity.this));
		
		adapter = new PriorListAdapter(PriorActivity.this,
				items, getString(R.string.all_weeks));
		listView.setAdapter(adapter);

		listView.setOnScrollListener(new PriorBaseListener(PriorActivity.this));
		
		networkHelper = new NetworkChecker(PriorActivity.this);
		catalogParser = new JsonParser();
		progressLayout = (LinearLayout) findViewById(R.id.progressLayout);

		// networkHelper and catalogParser are assigned above, so the load methods find them once
		// this thread starts.
		new Thread(new PriorLoadRunnable(PriorActivity.this)).start();
		
		//统计代码
		AnalyticsTracker.trackCatalogEnter(PriorActivity.this, "往期");
		


	}
	
	private ConnectivityReceiver connectivityReceiver;
	
	@Override
	protected void onPause() {
		super.onPause();
		
		a_2.a(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		a_2.b(this);
	}
	
	// 注册当前动态网络状态广播
	@Override
	protected void onStart() {
		// The receiver is built once and reused; it is registered on every start and unregistered
		// in onStop, so registrations stay paired.
		if (connectivityReceiver == null) {
			connectivityReceiver = new ConnectivityReceiver(this);
		}
		connectivityReceiver.register();
		connectivityReceiver.setListener(new PriorDataChangeListener(PriorActivity.this));
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		connectivityReceiver.unregister();
		super.onStop();
	}

}
