/*
 * Shows one article as a single list row. Binding the row fills the share and comment counters,
 * then renders either a PDF through the document classes or the article page in a web view. It
 * also starts three background threads, one each for the comment list, the top ads and the bottom
 * ads. The ad threads fill topAds and bottomAds and post image tasks to the handler for the
 * thumbnail and avatar views. afterPageLoaded then raises showPending so that showPendingAds
 * reveals the views whose overlay tags are true.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.bean.Article;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;
import cn.com.mm.ui.daily.model.MediaItem;
import cn.com.mm.cache2.DisplayHelper;
import cn.com.mm.cache2.NetworkChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class EntryAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	private com.poqop.document.c.a_2 docListener;
	private com.poqop.document.f docDecoder;
	EntryCallback callback;
	Handler handler;
	String pageUrl;
	Article item;
	String commentUrl;

	private DisplayHelper deviceHelper;

	private String placeholder = "";
	boolean ready = true;
	long startTime = 0;
	long endTime = 0;

	// Ad lists and the JSON they were parsed from
	ArrayList topAds;
	ArrayList bottomAds;
	String topAdsJson;
	String bottomAdsJson;
	/**
	 * One parser shared by both ad threads, which run at the same time after each bind.
	 */
	JsonParser adParser = new JsonParser();

	private boolean panelVisible;

	boolean showPending;
	boolean hidePending;
	/** Ads that arrive once the page has loaded are shown at once. */
	boolean showTopAd;
	boolean showBottomAd;
	/** Set by a tap on the page: a picture link it then opens is followed. */
	boolean navigating;
	/** A picture link gives its index as the result instead of opening the pictures. */
	public boolean returnResult;
	/** The host reloads after a link has opened another screen. */
	boolean refreshAfterOpen;
	/** The comment list as read from the cache. */
	String cachedJson;
	// the tap test of EntryTouchListener
	long downTime;
	long upTime;
	int downX;
	int downY;
	int upX;
	int upY;

	List items;
	private ListView listView;

	private String deviceModel = "";
	private String appVersion = "";
	private String systemVersion = "";

	ImageLoader imageLoader;

	public boolean autoLoad = true;
	int scrollOffset;
	int lastScrollY;
	int visibleStart;
	int visibleEnd;
	String pendingPath;

	boolean commentsOnly = false;

	public boolean touchEnabled = false;

	private NetworkChecker networkHelper;

	/**
	 * Static, so each new adapter overwrites this pair; only the top animations belong to one
	 * instance.
	 */
	private static Animation slideInFromBottom, slideOutToBottom;
	Animation slideInFromTop;
	Animation slideOutToTop;

	/**
	 * Holder of the most recent bind, overwritten on each getView call and read by the ad threads,
	 * listeners and setters.
	 */
	EntryViewHolder viewHolder;

	DisplayMetrics metrics;
	/**
	 * Width available for PDF pages, fixed in the constructor.
	 */
	private int width;

	public EntryAdapter(Context context, Handler handler, ListView listView,
			String pageUrl, Article item, boolean commentsOnly,
			EntryCallback callback) {
		this.context = context;
		this.handler = handler;
		this.item = item;
		this.pageUrl = pageUrl;
		this.listView = listView;
		imageLoader = new ImageLoader();
		inflater = LayoutInflater.from(context);
		this.callback = callback;
		deviceHelper = new DisplayHelper(context);
		metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		width = metrics.widthPixels;
		this.commentsOnly = commentsOnly;
		networkHelper = new NetworkChecker(context);

		// Example: a 720 px wide screen gives 620 px; any other width loses dipToPx(44) instead.
		if (metrics.widthPixels == 720) {
			width -= 100;
		} else {
			width -= DisplayHelper.dipToPx(44);
		}

		// The top animations move from one full own height above to rest and back out again; the
		// bottom ones do the same below. Each runs 250 ms.
		slideInFromTop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0f);
		slideInFromTop.setDuration(250);

		slideOutToTop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		slideOutToTop.setDuration((250));

		slideInFromBottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				1f, Animation.RELATIVE_TO_SELF, 0f);
		slideInFromBottom.setDuration(250);
		slideOutToBottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1f);
		slideOutToBottom.setDuration(250);

		// If the package lookup throws, deviceModel is already set but systemVersion stays empty,
		// and the page query carries those values.
		try {
			deviceModel = Build.MODEL;
			appVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
			systemVersion = Build.VERSION.RELEASE;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A new row builds the holder and tags the view with it; a reused row takes the holder
		// back from its tag.
		if (view == null) {
			viewHolder = new EntryViewHolder();
			if (MyApp.isWideScreen()) {
				view = inflater.inflate(R.layout.daily_entry_item_pad, null);
			} else {
				view = inflater.inflate(R.layout.daily_entry_item, null);
			}
			viewHolder.thumbnail = (ImageView) view
					.findViewById(R.id.daily_entry_item_thumbnail_image_view);
			viewHolder.avatar = (ImageView) view
					.findViewById(R.id.daily_entry_item_avatar_image_view);
			viewHolder.webView = (WebView) view
					.findViewById(R.id.daily_entry_item_web_view);
			viewHolder.progressBar = (ProgressBar) view
					.findViewById(R.id.daily_entry_item_progress_bar);
			viewHolder.commentCountText = (TextView) view
					.findViewById(R.id.daily_entry_item_comment_count_text_view);
			viewHolder.titleText = (TextView) view
					.findViewById(R.id.daily_entry_item_title_text_view);
			viewHolder.commentList = (ListView) view
					.findViewById(R.id.daily_entry_item_list_view);
			viewHolder.headerView = view
					.findViewById(R.id.daily_entry_header_view);
			viewHolder.footerView = view
					.findViewById(R.id.daily_entry_footer_view);
			viewHolder.rootView = view
					.findViewById(R.id.daily_entry_item_root_view);
			viewHolder.headerLayout = (LinearLayout) view
					.findViewById(R.id.daily_entry_item_header_layout);
			viewHolder.footerLayout = (LinearLayout) view
					.findViewById(R.id.daily_entry_item_footer_layout);
			viewHolder.divider = view
					.findViewById(R.id.daily_entry_item_divide);
			viewHolder.bottomBar = view
					.findViewById(R.id.daily_entry_item_web_page_panel_lay);
			view.setTag(viewHolder);
		} else {
			viewHolder = (EntryViewHolder) view.getTag();
		}
		// Reapplies the panel state that setPanelVisible stored, so a fresh row matches it.
		if (this.panelVisible) {
			viewHolder.footerLayout.setVisibility(View.VISIBLE);
		} else {
			viewHolder.footerLayout.setVisibility(View.GONE);
		}
		viewHolder.headerView.setOnClickListener(new ShareClickListener(this));

		viewHolder.footerView.setOnClickListener(new CommentClickListener(this));
		// A blank comment count shows as (0); a count of "12" shows as (12).
		if (item.getCommentCount().trim().length() > 0) {
			viewHolder.commentCountText.setText("(" + item.getCommentCount() + ")");
		} else {
			viewHolder.commentCountText.setText("(0)");
		}

		// titleText carries the share count in the same bracketed form.
		if (item.getShareCount().trim().length() > 0) {
			viewHolder.titleText.setText("(" + item.getShareCount() + ")");
		} else {
			viewHolder.titleText.setText("(" + 0 + ")");
		}

		viewHolder.divider.setOnClickListener(new ReloadClickListener(this));

		// Both ad views start hidden until their images are ready
		viewHolder.avatar.setTag(R.id.overlay_tag, false);
		viewHolder.avatar.setVisibility(View.GONE);
		viewHolder.thumbnail.setTag(R.id.thumbnail_overlay_tag, false);
		viewHolder.thumbnail.setVisibility(View.GONE);
		viewHolder.bottomBar.setVisibility(View.GONE);
		viewHolder.rootView.setVisibility(View.GONE);

		this.webSettings = viewHolder.webView.getSettings();
		// Offline, the page is served from the web view's cache when it has a copy.
		if (networkHelper.isNetworkAvailable()) {
			this.webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			this.webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		// Scripts are enabled, and two bridge objects are registered: JSInterface for video
		// playback and HTMLOUT, backed by AdapterHolder.
		this.webSettings.setJavaScriptEnabled(true);
		EntryAdapter$JavaScriptInterface jsi = new EntryAdapter$JavaScriptInterface(this);
		viewHolder.webView.addJavascriptInterface(jsi, "JSInterface");
		viewHolder.webView.addJavascriptInterface(new AdapterHolder(this),
				"HTMLOUT");
		webSettings.setBlockNetworkImage(true);
		// Both pending flags restart as false on each bind, so showPendingAds does nothing until
		// afterPageLoaded raises one of them.
		showPending = false;
		hidePending = false;
		viewHolder.webView
				.setBackgroundColor(context.getResources().getColor(
						R.color.webview_background));
		callback.setLoading(false);
		// Articles with a PDF are rendered natively, others in the web view
		if (item.pdfUrl != null && !item.pdfUrl.equals("")) {
			viewHolder.webView.setVisibility(View.GONE);
			viewHolder.headerLayout.removeAllViews();
			viewHolder.headerLayout.setVisibility(View.VISIBLE);
			// If the file is already local, its path comes back at once and the PDF loads now. A
			// null path leaves loading to ContentLoadCallback.
			String pdfPath = imageLoader.getLocalPathAsync(item.pdfUrl,
					new ContentLoadCallback(this));
			if (pdfPath != null) {
				loadPdf(pdfPath);
			}
		} else {
			// Switching to a web page releases any decoder left from an earlier PDF.
			recycleDocument();
			viewHolder.headerLayout.removeAllViews();
			viewHolder.headerLayout.setVisibility(View.GONE);
			viewHolder.webView.setVisibility(View.VISIBLE);
			// The query is added once; a second bind loads the same page.
			if (!this.pageUrl.contains("?type=android")) {
				// Example: pageUrl p becomes
				// p?type=android&device=M&app_version=V&system_version=S followed by #version3, or
				// by #large_version3 when the large font setting is on.
				this.pageUrl += "?type=android&device=" + deviceModel
						+ "&app_version=" + appVersion + "&system_version="
						+ systemVersion;
				if (cn.com.mm.ui.daily.favorites.LoginPrefs.isFontLarge()) {
					this.pageUrl += "#large_version3";
				} else {
					this.pageUrl += "#version3";
				}
			}
			viewHolder.webView.loadUrl(pageUrl);
		}
		ready = true;
		viewHolder.webView.setOnTouchListener(touchListener);
		viewHolder.webView.setWebViewClient(new EntryWebViewClient(this));

		// Each bind resets the comment items, rebuilds commentUrl from the article's link id and
		// starts new threads, so binding twice runs each thread twice.
		this.items = new ArrayList();
		commentUrl = "http://www.dailyreader.example/api_app_ios_300.php?action=comment&linkid="
				+ item.getLinkId();
		new ListFetchThread(this).start();
		new TopAdsThread(this).start();
		new BottomAdsThread(this).start();
		return view;
	}

	void loadPdf(String pdfPath) {
		// The decoder is created once per adapter and reused; recycleDocument calls its d()
		// method.
		if (docDecoder == null) {
			docDecoder = new com.poqop.document.h(
					new org.vudroid.pdfdroid.codec.a_2());
		}
		com.poqop.document.c.c_2 docCtrl = new com.poqop.document.c.c_2();
		com.poqop.document.c.b_2 docView = new com.poqop.document.c.b_2();
		docView.a(EntryAdapter.this);
		docListener = new com.poqop.document.c.a_2();
		docListener.a(EntryAdapter.this);
		com.poqop.document.l pdfView = new com.poqop.document.l(context,
				docCtrl, docView, docListener);
		docCtrl.a(pdfView);

		docDecoder.a(context.getContentResolver());
		docDecoder.a(pdfView);
		pdfView.a(docDecoder);
		docDecoder.a(Uri.fromFile(new File(pdfPath)));
		pdfView.a(0);
		pdfView.b();
		for (int page = 0; page < docDecoder.c(); page++) {
		}
		int page = 0;
		// Scale the first page to the available width and reserve room for all pages
		int realHeight = (int) (docDecoder.b(page) * ((float) width / (float) docDecoder
				.a(page)));
		pdfView.setOnClickListener(new RefreshClickListener(this));
		// Height example: b(0) = 800, a(0) = 600 and width 620 give realHeight 826 (800 × 620 /
		// 600, truncated). With c() returning 3, the view is 826 × 4 = 3304 px tall.
		pdfView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				realHeight * (docDecoder.c() + 1)));
		viewHolder.headerLayout.addView(pdfView);
		hideLoading();
		// Loading is marked only after the progress bar hide is posted; RefreshRunnable runs on
		// the handler two seconds later.
		callback.setLoading(true);
		handler.postDelayed(new RefreshRunnable(this), 2000);
	}

	// Shows the ad views once a show or hide request is pending
	void showPendingAds() {
		// Does nothing unless a show or hide request is pending. Both flags are cleared, so one
		// request reveals the views once.
		if (showPending || hidePending) {
			showPending = false;
			hidePending = false;
			viewHolder.rootView.setVisibility(View.VISIBLE);
			// The avatar, which BottomAdsThread fills, is shown and passed to trackAdTag with 2
			// when its tag is true.
			if (viewHolder.avatar.getTag(R.id.overlay_tag) != null
					&& (Boolean) viewHolder.avatar.getTag(R.id.overlay_tag)) {
				AnalyticsTracker.trackAdTag(context, 2, viewHolder.avatar);
				viewHolder.avatar.setVisibility(View.VISIBLE);
			}
			if (viewHolder.thumbnail.getTag(R.id.thumbnail_overlay_tag) != null
					&& (Boolean) viewHolder.thumbnail
							.getTag(R.id.thumbnail_overlay_tag)) {
				// The tag is cleared first, so a later pending request does not slide the top ad
				// in again.
				viewHolder.thumbnail.setTag(R.id.thumbnail_overlay_tag, false);
				viewHolder.thumbnail.startAnimation(slideInFromTop);
				AnalyticsTracker.trackAdTag(context, 1, viewHolder.thumbnail);
				viewHolder.thumbnail.setVisibility(View.VISIBLE);
				viewHolder.bottomBar.setVisibility(View.VISIBLE);
				if (topAds != null && !topAds.isEmpty()
						&& ((MediaItem) topAds.get(0)).duration != null
						&& !((MediaItem) topAds.get(0)).duration.equals("")) {
					// Display time of the top ad in seconds, 0 means 3
					long seconds = Integer.valueOf(
							((MediaItem) topAds.get(0)).duration).intValue();
					// Example: "5" waits 5000 ms and "0" becomes 3 s; both hide the bottom bar
					// while the timeout runs. A negative value posts no timeout and leaves the bar
					// showing.
					if (seconds == 0) {
						seconds = 3;
					}
					if (seconds > 0) {
						handler.postDelayed(new AdTimeoutRunnable(this),
								seconds * 1000);
						viewHolder.bottomBar.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/** Hides the page's progress bar. */
	final void hideLoading() {
		// Posted to the handler, so this may be called from any thread.
		handler.post(new EntryHideRunnable(this));
	}

	/** The page is there: the ads, those loaded and those still to come, are shown. */
	final void afterPageLoaded() {
		showTopAd = true;
		showBottomAd = true;
		// showPending is raised just before the call, so its guard always passes here.
		showPending = true;
		showPendingAds();
	}

	public final void recycleDocument() {
		if (docDecoder != null) {
			docDecoder.d();
		}
	}

	public final void setCommentCount(int count) {
		if (viewHolder != null) {
			viewHolder.commentCountText.setText("(" + count + ")");
		}
	}

	public final void setPanelVisible(boolean panelVisible) {
		// Stored even with no row yet; the next getView applies it.
		this.panelVisible = panelVisible;
		if (viewHolder != null) {
			if (panelVisible) {
				viewHolder.footerLayout.setVisibility(View.VISIBLE);
			} else {
				viewHolder.footerLayout.setVisibility(View.GONE);
			}
		}
	}

	public final void loadItemDetails() {
		// Acts only after a bind has set viewHolder, and starts a new thread on each call.
		if (viewHolder != null && item != null) {
			new Thread(new CommentCountTask(this)).start();
		}
	}

	public final void loadCommentList() {
		// commentUrl is set only in getView, so this does nothing before the first bind.
		if (commentUrl != null) {
			new Thread(new ListLoadTask(this)).start();
		}
	}

	/**
	 * Replaced with the current web view's settings on each bind.
	 */
	WebSettings webSettings;
	/**
	 * One listener instance, built during field initialisation, is reattached to each bound web
	 * view.
	 */
	View.OnTouchListener touchListener = new EntryTouchListener(this);
}
