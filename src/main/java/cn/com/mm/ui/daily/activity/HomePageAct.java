/*
 * Shows a home news feed: a header holding a paged headline carousel and two tab labels above a
 * pull-to-refresh list of top and secondary news. Loading work runs off the UI thread (onCreate
 * starts HomeDataLoadRunnable on a new thread). loadFirstPage binds cached JSON first, then
 * fetches from the network, rebinds when the text changed and refreshes the cache and stored
 * articles. bindData builds adapters on the calling thread and passes them to the UI through
 * handler messages 0 and 1. loadNews fetches later pages into pendingData, and the loading flag
 * keeps two page loads from overlapping.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.bean.Article;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.cache.MyStoreDao;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.listener.EndlessScrollListener;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.receiver.ConnectivityReceiver;
import cn.com.mm.ui.daily.adapter.DailyListAdapter2;
import cn.com.mm.ui.daily.adapter.HeadlineAdapter;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;
import cn.com.mm.ui.daily.view.MyViewPager;
import cn.com.mm.ui.pad.view.PullToRefreshListView;

import com.mediapad.mmutils.MmUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class HomePageAct extends Activity {
	private View titleBar;
	
	LinearLayout moreLayout;
	TextView leftTab;
	TextView rightTab;
	
	HeadlineAdapter headlineAdapter;
	MyViewPager viewPager;
	PullToRefreshListView newsList;
	DailyListAdapter2 newsAdapter;
	JsonParser parser;

	HashMap newsData;
	ArrayList cachedItems;
	NetworkChecker networkState;
	
	int selectedIndex = 0;
	
	LinearLayout emptyView;
	
	LayoutInflater inflater;
	View rootView;
	
	/**
	 * 分页加载的页码和每页条数，首页数据之后从第2页开始
	 */
	int pageNum = 2;
	/**
	 * Sent as the perpage query value, so each later page asks for ten items.
	 */
	private int perPage = 10;
	
	/**
	 * 页面是否处于前台
	 */
	boolean resumed = true;
	
	/**
	 * 分页加载得到的数据
	 */
	HashMap pendingData = null;
	
	/**
	 * 防止重复加载下一页
	 */
	private boolean loading = false;
	
	/**
	 * Receives message 0 (headline adapter, with the headline count in arg1) and message 1 (list
	 * adapter), and also runs the runnables posted by the loaders.
	 */
	Handler handler = new HomeMessageHandler(this);
	
	/**
	 * 将首页数据绑定到列表和头条
	 */
	final void bindData() {
		if (newsData == null) {
			return;
		}
		ArrayList topnews = (ArrayList) newsData.get("topnews");

		// 绑定顶部数据
		ArrayList secondnews = (ArrayList) newsData.get("secondnews");
		// The list adapter takes both lists, so it is built only when both are present.
		if (topnews != null && secondnews != null) {
			newsAdapter = new DailyListAdapter2(HomePageAct.this, topnews, secondnews, new HomeTopViewProvider(this));
			handler.obtainMessage(1).sendToTarget();
		}
		
		ArrayList headline = (ArrayList) newsData.get("headline");
		if (headline != null) {
			int actualSize = headline.size();
			headlineAdapter = new HeadlineAdapter(this, headline);
			// Starts the carousel at a multiple of the headline count. For example, 5 headlines
			// start it at page 50.
			viewPager.setCurrentPage(actualSize * 10); //令头条序号不变
			Message msg = handler.obtainMessage(0);
			msg.arg1 = actualSize;
			msg.sendToTarget();
		}
	}
	
	/**
	 * 加载首页：先读缓存，有网络时再取网络数据并更新缓存
	 */
	static void loadFirstPage(HomePageAct act) {
		int topIndex = 0;
		// Reloading the first page restarts paging, so the next loadNews call asks for page 2.
		act.pageNum = 2;
		
		//先读缓存
		String json = null;
		try {
			// Every cache read and write in this class holds MmUtils.lock, which serializes them
			// with loadNews.
			synchronized (MmUtils.lock) {
				JsonCacheDao cache = new JsonCacheDao(true);
				try {
					json = cache.getJson("http://www.appserver.example/api_app_ios_300.php?action=index");
				} finally {
					cache.close();
				}
			}
		} catch (Exception e) {
			// A failed cache read leaves json null, so the network step acts as if nothing was
			// cached.
			e.printStackTrace();
		}
		if (json != null && !"".equals(json)) {
			act.newsData = act.parser.parseHomeNews(json);
			if (act.newsData != null) {
				act.bindData();
			}
		}
		
		//再取网络
		if (act.networkState.isNetworkAvailable()) {
			String netJson = HttpUtil.httpGet("http://www.appserver.example/api_app_ios_300.php?action=index");
			// The network result is applied only when no cache entry was read, or the cached text
			// differs from it after trimming; identical text leaves the cached binding and the
			// stored copy as they are.
			if (netJson != null && (json == null || (json != null && !json.trim().equals(netJson)))) {
				HashMap nextData = act.parser.parseHomeNews(netJson);
				// An empty or unparsable response keeps the previous data bound, but the raw
				// response is still saved to the cache below.
				if (nextData != null && !nextData.isEmpty()) {
					act.newsData = nextData;
					act.bindData();
				}
				
				//保存到数据库
				try {
					synchronized (MmUtils.lock) {
						JsonCacheDao cache = new JsonCacheDao(false);
						try {
							cache.saveJson("http://www.appserver.example/api_app_ios_300.php?action=index", netJson);
						} finally {
							cache.close();
						}
						
						//已存的条目内容有变化时更新
						try {
							// Uses whatever newsData now holds, which is the cached data when the
							// fresh response parsed to nothing.
							if (act.newsData != null && !act.newsData.isEmpty()) {
								MyStoreDao store = new MyStoreDao(false);
								ArrayList headline = (ArrayList) act.newsData.get("headline");
								int headlineSize = headline.size();
								store.beginTransaction();
								// Only articles already stored under the same URL are rewritten. A
								// rewrite happens only when both update times exist and the
								// trimmed new one differs. For example, a new time of "5 " against
								// a stored "5" is not saved.
								for (int headlineIndex = 0; headlineIndex < headlineSize; headlineIndex++) {
									Article item = (Article) headline.get(headlineIndex);
									if (store.existsByUrl(item.getUrl())) {
										Article stored = store.findByUrl(item.getUrl());
										if (item.getUpdateTime() != null && stored.getUpdateTime() != null && !item.getUpdateTime().trim().equals(stored.getUpdateTime())) {
											store.save(item);
										}
									}
								}
								// Top news follow the same rule as headlines. Secondary news are
								// not checked against the store.
								ArrayList topnews = (ArrayList) act.newsData.get("topnews");
								int topSize = topnews.size();
								for (; topIndex < topSize; topIndex++) {
									Article item = (Article) topnews.get(topIndex);
									if (store.existsByUrl(item.getUrl())) {
										Article stored = store.findByUrl(item.getUrl());
										if (item.getUpdateTime() != null && stored.getUpdateTime() != null && !item.getUpdateTime().trim().equals(stored.getUpdateTime())) {
											store.save(item);
										}
									}
								}
								// The commit comes after both loops, so all updates in the pass
								// are committed together.
								store.commitTransaction();
								store.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			act.handler.post(new HomeErrorToastRunnable(act));
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
        MobclickAgent.onPause(this);
        // The resumed flag records whether the page is in the foreground.
        resumed = false;
    }  
    
	@Override
	protected void onResume() {
		super.onResume();
        
        MobclickAgent.onResume(this);
        resumed = true;
    }  

	@Override
	protected void onStart() {
		// One receiver is created and then reused across start/stop cycles. Its listener is set
		// again on each start.
		if (connectivityReceiver == null) {
			connectivityReceiver = new ConnectivityReceiver(this);
		}
		connectivityReceiver.register();
		connectivityReceiver.setListener(new HomeRefreshListener(this));
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		// Pairs with the register call in onStart.
		connectivityReceiver.unregister();
		super.onStop();
	}
	
	private ConnectivityReceiver connectivityReceiver;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (MyApp.isWideScreen()) {
			setContentView(R.layout.home_page_v2);
		} else {
			setContentView(R.layout.home_page);
		}
		
		inflater = LayoutInflater.from(this);
		
		if (MyApp.isWideScreen()) {
			// The header is a separate view, so its widgets are looked up in rootView, while the
			// list and empty view come from the activity content.
			rootView = LayoutInflater.from(this).inflate(R.layout.my_listview_header_v2, null);
		} else {
			rootView = LayoutInflater.from(this).inflate(R.layout.my_listview_header, null);
		}
		titleBar = rootView.findViewById(R.id.home_page_title_button);
		titleBar.setOnClickListener(new SlidingMenuClick(this));
		viewPager = (MyViewPager) rootView.findViewById(R.id.viewPager_headline_pic);
		
		//高度设为宽度的3/4
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
		// Multiplies before dividing in integer math. For example, a width of 721 gives 2163 / 4 =
		// 540.
		layoutParams.height = MyApp.screenWidth * 3/4;
		viewPager.setLayoutParams(layoutParams);
		
		// Keeps up to three pages on each side of the current headline alive.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setOnPageChangeListener(new HeadlinePageListener(this));
		
		moreLayout = (LinearLayout) rootView.findViewById(R.id.home_more_content);
		moreLayout.setOnClickListener(new HeadlineClickListener(this));
		
		leftTab = (TextView) rootView.findViewById(R.id.home_first);
		leftTab.setOnClickListener(new HeadlineClickListenerAlt(this));
		
		rightTab = (TextView) rootView.findViewById(R.id.home_second);
		rightTab.setOnClickListener(new EntryClickListener(this));
		
		newsList = (PullToRefreshListView) findViewById(R.id.daily_list);
		emptyView = (LinearLayout) findViewById(R.id.daily_list_empty);
		
		newsList.setOnRefreshListener(new ReloadListener(this));
		
		EndlessScrollListener scrollListener = new RefreshAction(this);
		scrollListener.setListener(new ScrollForwarder(this));
		newsList.setOnScrollListener(scrollListener);
		
		parser = new JsonParser();
		networkState = new NetworkChecker(this);
		
		// The initial load starts on a new thread because it does database and network work.
		new Thread(new HomeDataLoadRunnable(this)).start();
		
		// 统计目录进入次数
		AnalyticsTracker.trackCatalogEnter(this, "首页");
	}
	
	public final void loadNews() {
		// A call made while a load is running returns at once instead of fetching the same page
		// twice.
		if (!loading) {
			loading = true;
			
			//先读缓存
			String url = "http://www.appserver.example/api_app_ios_300.php?action=index" + "&pagenum=" + String.valueOf(pageNum) + "&perpage=" + String.valueOf(perPage);
			String json = null;
			
			// Cleared so data from the previous page is never posted again.
			pendingData = null;
			try {
				synchronized (MmUtils.lock) {
					JsonCacheDao cache = new JsonCacheDao(true);
					try {
						json = cache.getJson(url);
					} finally {
						cache.close();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (json != null && !json.trim().equals("")) {
				pendingData = parser.parseHomeNews(json);
			}
			
			//再取网络
			String netJson = HttpUtil.httpGet(url);
			// The cached text is trimmed before it is compared with the untrimmed response.
			if (netJson != null && (json == null || (json != null && !json.trim().equals("") && !json.trim().equals(netJson)))) {
				HashMap nextData = parser.parseHomeNews(netJson);
				
				// Here the response is cached only when it parses to non-empty data.
				if (nextData != null && !nextData.isEmpty()) {
		        	pendingData = nextData;
		        	
					//保存到数据库
		        	try {
						synchronized (MmUtils.lock) {
							JsonCacheDao cache = new JsonCacheDao(false);
							try {
								cache.saveJson(url, netJson);
							} finally {
								cache.close();
							}
						}
		    		} catch (Exception e) {
		    			e.printStackTrace();
		    		}
				}
			}
			
			// A page counts as the end of the data unless it has a non-empty secondnews list.
			if (pendingData == null || pendingData.isEmpty() || pendingData.get("secondnews") == null || ((ArrayList) pendingData.get("secondnews")).isEmpty()) {
				//没有更多数据
				handler.post(new HeadlineRefreshCheck(this));
			} else {
				handler.post(new HomeSecondNewsRunnable(this));
				// pageNum advances only after a page with data, so an empty or failed page is
				// requested again next time.
				pageNum++;
			}
			
            // Reset on both branches, so a later scroll can try loading again.
            loading = false;
		}
	}
	
}
