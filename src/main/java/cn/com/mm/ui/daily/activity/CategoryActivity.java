/*
 * Activity that lists articles for one category, the favorites, a sub-type view or a search
 * result, chosen by intent extras. Lists come from a JSON cache keyed by URL and from HTTP.
 * refreshData rebuilds the first page, loadData appends further pages, and both hand results to
 * the UI through the handler and posted runnables. Favorites are read from a local store instead
 * of the network. Favorites and sub-types use a card adapter, the other modes a plain list
 * adapter. Receivers for favorite sync and connectivity are registered in onStart and removed in
 * onStop.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.bean.Article;
import cn.com.mm.cache.MyStoreDao;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.listener.EndlessScrollListener;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.receiver.ConnectivityReceiver;
import cn.com.mm.ui.daily.DailyLog;
import cn.com.mm.ui.daily.adapter.DailyArticleAdapter;
import cn.com.mm.ui.daily.adapter.DailyListAdapter;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;
import cn.com.mm.ui.daily.favorites.FavoriteManager;
import cn.com.mm.ui.pad.view.PullToRefreshListView;
import com.mediapad.mmutils.MmUtils;

public class CategoryActivity extends Activity
{
    private FavoriteSyncReceiver favoriteReceiver;
    private ConnectivityReceiver connectivityReceiver;
    PullToRefreshListView listView;
    DailyListAdapter listAdapter;
    DailyArticleAdapter cardAdapter;
    JsonParser parser;
    /**
     * Created with the instance, so the adapters and FavoriteManager built in onCreate can be
     * given it; worker code posts UI work through it.
     */
    Handler handler = new CategoryHandler(this);
	String title;
	String url;
	boolean isSubType;
	boolean isFavorite;
	boolean isSearch;
	
    private FavoriteManager presenter;
	NetworkChecker networkMonitor;
	private EndlessScrollListener scrollListener;
	LinearLayout loadingView;
	ArrayList items;
	ArrayList moreItems;
	/**
	 * Guards against overlapping loadData runs; it is set before the cache read and cleared at the
	 * end.
	 */
	boolean loading;
	/**
	 * Next page number for loadData. refreshData fetches the plain url without paging, so the
	 * first extra request asks for pagenum=2, and refreshData resets it to 2.
	 */
	int page;
	private int pageSize;
	LinearLayout footerView;
	TextView titleView;
	/**
	 * Title from the previous intent; onNewIntent reloads only when the new title differs from it.
	 */
	String lastTitle;

    public CategoryActivity()
    {
        page = 2;
        pageSize = 10;
        loading = false;
        moreItems = null;
        isSearch = false;
        items = new ArrayList();
        lastTitle = "";
    }

    /**
     * Builds a fresh adapter over the current items and sends message 0 to the handler; the
     * adapter is not attached to the list here. Favorites get a card adapter with the footer as
     * its empty view, sub-types a card adapter with a tag listener, and other modes the list
     * adapter. When items is null, every mode except search posts a runnable that hides the
     * loading view instead.
     */
    final void setupAdapter()
    {
        if(items != null)
        {        	
            if(isFavorite)
            {
                cardAdapter = new DailyArticleAdapter(this, items, title, isFavorite, isSearch, new CategoryTagListener(this), parser, handler);
                cardAdapter.setEmptyView(footerView);
            } else
            if(isSubType)
                cardAdapter = new DailyArticleAdapter(this, items, title, isFavorite, isSearch, new TagClickListener(this), parser, handler);
            else
                listAdapter = new DailyListAdapter(this, items, title);
            handler.obtainMessage(0).sendToTarget();
        } else
        if(!isSearch)
            handler.post(new HideLoadingRunnable(this));
    }

    /**
     * Reloads the first page and resets paging. For favorites it reads every stored article and
     * stops. Otherwise it shows the cached list first (except for search), then fetches url. A
     * network list that parses to something non-empty replaces the cached one, is saved to the
     * cache, and is used to update stored favorites.
     */
    static void refreshData(CategoryActivity activity)
    {
        activity.page = 2;
        if(activity.isFavorite)
        {
            try {
                synchronized (MmUtils.lock) {
                    MyStoreDao favoriteDao = new MyStoreDao(true);
                    activity.items = (ArrayList)favoriteDao.getAll();
                    favoriteDao.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null result from the store leaves the screen as it was; because setupAdapter is
            // skipped, no hide-loading runnable is posted either.
            if(activity.items != null)
                activity.setupAdapter();
            return;
        }
        String cacheString = null;
        if(!activity.isSearch)
        {
            try {
                synchronized (MmUtils.lock) {
                    JsonCacheDao jsonCacheDao = new JsonCacheDao(true);
                    try {
                        cacheString = jsonCacheDao.getJson(activity.url);
                    } finally {
                        jsonCacheDao.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A missing or empty cache clears the list, so the adapter built next is empty rather
            // than showing earlier items. If parsing the cache returns null, items becomes null
            // and setupAdapter posts the hide-loading runnable instead.
            if(cacheString != null && !"".equals(cacheString))
                activity.items = (ArrayList)activity.parser.parseArticleList(cacheString);
            else if(activity.items != null)
                activity.items.clear();
            activity.setupAdapter();
        }
        if(activity.networkMonitor.isNetworkAvailable())
        {
            String response = HttpUtil.httpGet(activity.url);
            // The response is used when nothing was cached, or when the cache's trimmed text
            // differs. For search the cache is always null, so any non-null response is used.
            if(response != null && (cacheString == null || cacheString != null && !cacheString.trim().equals(response)))
            {
                ArrayList webList = (ArrayList)activity.parser.parseArticleList(response);
                // An empty or unparsable response keeps the cached list on screen; in search mode,
                // where nothing was cached, CategoryListShowRunnable is posted.
                if(webList != null && !webList.isEmpty())
                {
                    activity.items = webList;
                    activity.setupAdapter();
                } else
                if(activity.isSearch)
                    activity.handler.post(new CategoryListShowRunnable(activity));
                // The response is cached even when it parsed to nothing, so the next cache read
                // sees that text.
                if(!activity.isSearch)
                {
                    try {
                        synchronized (MmUtils.lock) {
                            JsonCacheDao jsonCacheDao = new JsonCacheDao(false);
                            try {
                                jsonCacheDao.saveJson(activity.url, response);
                            } finally {
                                jsonCacheDao.close();
                            }
                            // refresh stored favorites whose content has changed
                            try {
                                if(activity.items != null && !activity.items.isEmpty())
                                {
                                    MyStoreDao favoriteDao = new MyStoreDao(false);
                                    int size = activity.items.size();
                                    // All favorite updates for this list are written in one
                                    // transaction.
                                    favoriteDao.beginTransaction();
                                    for(int i = 0; i < size; i++)
                                    {
                                        Article article = (Article)activity.items.get(i);
                                        // A listed article that is already stored as a favorite is
                                        // overwritten only when both update times exist and the
                                        // listed one, trimmed, differs from the stored one. For
                                        // example, listed "2" against stored "1" saves, while a
                                        // missing time on either side skips the article.
                                        if(favoriteDao.existsByUrl(article.getUrl()))
                                        {
                                            Article saved = favoriteDao.findByUrl(article.getUrl());
                                            if(article.getUpdateTime() != null && saved.getUpdateTime() != null
                                                    && !article.getUpdateTime().trim().equals(saved.getUpdateTime()))
                                                favoriteDao.save(article);
                                        }
                                    }
                                    favoriteDao.commitTransaction();
                                    favoriteDao.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else
            if(activity.isSearch)
                activity.handler.post(new CategoryShowList(activity));
            else
                activity.handler.post(new HideCategoryLoadingRunnable(activity));
        } else
        {
            // Offline, the cached list shown above stays and CategoryHideToast is posted.
            activity.handler.post(new CategoryHideToast(activity));
        }
    }

    /**
     * A tag as the value of a "tag=" query: only the characters that would end, alter or break it
     * are escaped. Other tags (non-ASCII ones too) keep the URL, and so the cache key, they had.
     */
    static String encodeTag(String tag)
    {
        // String.valueOf turns a null tag into the text "null" instead of failing. For example,
        // "a&b c" becomes "a%26b c": '&' is in the set and goes through Uri.encode, while the
        // space is not in the set and is kept.
        StringBuilder sb = new StringBuilder();
        for(char c : String.valueOf(tag).toCharArray())
            sb.append("%&#+\"<>\\^`{|}".indexOf(c) < 0 ? String.valueOf(c) : Uri.encode(String.valueOf(c)));
        return sb.toString();
    }

    static void clearFavorite(CategoryActivity activity)
    {
        activity.isFavorite = false;
    }

    static void markSubType(CategoryActivity activity)
    {
        activity.isSubType = true;
    }

    /**
     * Appends the next page by requesting url plus "&pagenum=" and "&perpage=10"; with page 2 that
     * is url&pagenum=2&perpage=10. Favorites never page, and search only posts
     * LoadMoreFooterRunnable. The cached page is parsed first, then replaced by the network page
     * if that parses to a non-empty list, which is also cached.
     */
    public final void loadData()
    {
        if(isFavorite)
            return;
        if(isSearch)
        {
            handler.post(new LoadMoreFooterRunnable(this));
            return;
        }
        if(loading)
            return;
        loading = true;
        String loadmoreUrl = (new StringBuilder(String.valueOf(url))).append("&pagenum=").append(page).append("&perpage=").append(pageSize).toString();
        moreItems = null;
        String cacheString = null;
        try {
			synchronized (MmUtils.lock) {
				JsonCacheDao jsonCacheDao = new JsonCacheDao(true);
				try {
					cacheString = jsonCacheDao.getJson(loadmoreUrl);
				} finally {
					jsonCacheDao.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        if(cacheString != null && !cacheString.trim().equals("")) 
        	moreItems = (ArrayList)parser.parseArticleList(cacheString);        
        String response = HttpUtil.httpGet(loadmoreUrl);
        // The response is considered only when there is no cached text, or when the cached text is
        // not blank and differs from it after trimming. A non-null but blank cache entry means the
        // response is not used at all.
        if(response != null && (cacheString == null || cacheString != null && !cacheString.trim().equals("") && !cacheString.trim().equals(response)))
        {
            ArrayList webList = (ArrayList)parser.parseArticleList(response);
            if(webList != null && !webList.isEmpty())
            {
                moreItems = webList;
                try {
					synchronized (MmUtils.lock) {
						JsonCacheDao jsonCacheDao = new JsonCacheDao(false);
						try {
							jsonCacheDao.saveJson(loadmoreUrl, response);
						} finally {
							jsonCacheDao.close();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
        }
        if(moreItems != null && !moreItems.isEmpty())
        {
            handler.post(new ListRefreshRunnable(this));
			// page advances only after a non-empty page, so an empty result asks for the same page
			// number next time.
			page++;
        }else{
        	handler.post(new LoadMoreRunnable(this));
        }
        loading = false;
    }

    /**
     * Reads the mode flags from the intent, then builds and attaches the adapter for that mode. It
     * then starts a thread running CategoryReloadRunnable. Favorites also start a sync through
     * FavoriteManager. Analytics records the entry for any non-null title except one fixed title
     * string.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The layout is chosen by MyApp.isWideScreen().
        if(MyApp.isWideScreen())
            setContentView(R.layout.daily_category_1280x720);
        else
            setContentView(R.layout.daily_category);
        networkMonitor = new NetworkChecker(this);
        parser = new JsonParser();
        presenter = new FavoriteManager(this, parser, handler);
        
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        isSubType = intent.getBooleanExtra("isSubType", false);
        isFavorite = intent.getBooleanExtra("isFavorite", false);
        isSearch = intent.getBooleanExtra("issearch", false);
        
        listView = (PullToRefreshListView)findViewById(R.id.category_list);
        listView.setOnRefreshListener(new CategoryActionListener(this));
        scrollListener = new CategoryBaseTaskListener(this);
        scrollListener.setListener(new CategoryScrollListener(this));
        listView.setOnScrollListener(scrollListener);
        loadingView = (LinearLayout)findViewById(R.id.category_loading);
        footerView = (LinearLayout)findViewById(R.id.category_footer);
        titleView = (TextView)findViewById(R.id.category_notice);
        
        if(isFavorite)
        {
            cardAdapter = new DailyArticleAdapter(this, items, title, isFavorite, isSearch, new TagSearchClickListener(this), parser, handler);
            cardAdapter.setEmptyView(footerView);
            listView.setAdapter(cardAdapter);
            presenter.syncFavorites();
        } else
        if(isSubType)
        {
            cardAdapter = new DailyArticleAdapter(this, items, title, isFavorite, isSearch, new TagSelectClickListener(this), parser, handler);
            listView.setAdapter(cardAdapter);
        } else
        {
            listAdapter = new DailyListAdapter(this, items, title);
            listView.setAdapter(listAdapter);
        }
        (new Thread(new CategoryReloadRunnable(this))).start();
        if(title != null && !title.equals("\u641C\u7D22"))
            AnalyticsTracker.trackCatalogEnter(this, title);
        lastTitle = title;
    }

    /**
     * Reuses this instance for a new request: all mode fields are overwritten from the new intent.
     * A reload thread runs CategoryRefreshTask only when the title differs from lastTitle, so the
     * same title twice in a row causes no reload.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        DailyLog.info("CategoryActivity onNewIntent");
        
        // setIntent makes later getIntent calls return the new intent, so it must come before the
        // extras are read.
        setIntent(intent);
        Intent currentIntent = getIntent();
        title = currentIntent.getStringExtra("title");
        url = currentIntent.getStringExtra("url");
        isSubType = currentIntent.getBooleanExtra("isSubType", false);
        isFavorite = currentIntent.getBooleanExtra("isFavorite", false);
        isSearch = currentIntent.getBooleanExtra("issearch", false);
        
        if(!TextUtils.equals(lastTitle, title))
            (new Thread(new CategoryRefreshTask(this))).start();
        lastTitle = title;
        if(isFavorite)
            presenter.syncFavorites();
        if(title != null && !title.equals("\u641C\u7D22"))
            AnalyticsTracker.trackCatalogEnter(this, title);
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        com.umeng.a.a_2.a(this);
    }

    /**
     * When the activity becomes visible again, the card adapter is redrawn and asked to load
     * images from the first visible row; the list adapter is not refreshed here.
     */
    @Override
    protected void onRestart()
    {
        if(listView != null && cardAdapter != null)
        {
            cardAdapter.notifyDataSetChanged();
            cardAdapter.loadVisibleImages(listView.getFirstVisiblePosition(), 3);
        }
        super.onRestart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        com.umeng.a.a_2.b(this);
    }

    /**
     * Registers the favorite-sync receiver for action.syn_favorite and the connectivity receiver
     * each time the activity starts. Both receivers are created once and reused across start and
     * stop cycles.
     */
    @Override
    protected void onStart()
    {
        if(favoriteReceiver == null)
            favoriteReceiver = new FavoriteSyncReceiver(this);
        android.content.IntentFilter intentfilter = new android.content.IntentFilter();
        intentfilter.addAction("action.syn_favorite");
        registerReceiver(favoriteReceiver, intentfilter);
        if(connectivityReceiver == null)
            connectivityReceiver = new ConnectivityReceiver(this);
        connectivityReceiver.register();
        connectivityReceiver.setListener(new CategoryDataChangeListener(this));
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        // Must stay paired with onStart: unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        unregisterReceiver(favoriteReceiver);
        connectivityReceiver.unregister();
        super.onStop();
    }
}
