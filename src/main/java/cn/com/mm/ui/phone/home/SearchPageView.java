/*
 * Builds the search page inside the given flipper. It wires the input box, the clear, icon and
 * search buttons, and a pull-to-refresh result list with a header that follows scrolling. The
 * package-visible fields are shared with the listener, thread and task classes here. Typing
 * updates query. search() hides the keyboard, rejects a blank query, and otherwise shows the
 * loading view and starts a SearchThread. That thread fills adapter and posts a UI task that hides
 * the loading view in each outcome it handles. start2 does nothing, so no search runs until the
 * user asks.
 */
package cn.com.mm.ui.phone.home;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.mm.R;
import cn.com.mm.cache.model.CacheRow;
import cn.com.mm.cache2.DisplayHelper;
import cn.com.mm.log.ResourceUtil;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.pad.view.PullToRefreshListView;
import cn.com.mm.ui.phone.adapter.ArticleListAdapter;

/**
 * Provides the 'search' page.
 * 
 */
public final class SearchPageView implements Startable {
	private MyViewFlipper flipper;
	/**
	 * Pull-to-refresh list; its refresh callback runs RefreshTask, which tells it when refreshing
	 * is done.
	 */
	PullToRefreshListView listView;
	/**
	 * Written by SearchThread off the UI thread; read by ShowSearchResultsTask and RefreshTask,
	 * and still null before the first successful search.
	 */
	ArticleListAdapter adapter;
	/**
	 * Shared with the list and the scroll listener, which moves and hides it as the list scrolls.
	 */
	View headerView;
	View clearButton;
	private View searchIcon;
	EditText searchInput;
	View loadingView;
	private TextView hintView;
	
	Handler handler;
	Context context;
	/**
	 * Null until the first edit of the search box; search() treats null, empty or whitespace-only
	 * as no query.
	 */
	String query;
	private String title;
	private DisplayHelper displayHelper;
	JsonParser parser;
	private LayoutInflater inflater;
	private Animation fadeInAnimation;
	private Animation fadeOutAnimation;
	/**
	 * Set by the scroll listener; true only while the first row's top is exactly 0.
	 */
	boolean atTop = true;
	
	public SearchPageView(
			Context context, CacheRow root, MyViewFlipper flipper, 
			Handler handler) {
		super();
		displayHelper = new DisplayHelper(context);
		fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setDuration(700);
		fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setDuration(700);

		this.context = context;
		this.flipper = flipper;
		this.parser = new JsonParser();

		this.handler = handler;

		title = context.getString(ResourceUtil.getStringId(root.content));

		inflater = LayoutInflater.from(context);
		View pageView = inflater.inflate(R.layout.search_list_page, null);
		this.flipper.addView(pageView);
		
		headerView = pageView.findViewById(R.id.search_list_header);
		clearButton = pageView.findViewById(R.id.search_list_clear_button);
		searchIcon = pageView.findViewById(R.id.search_input_icon);
		searchInput = (EditText) pageView.findViewById(R.id.search_input);
		loadingView = pageView.findViewById(R.id.search_loading_view);
		hintView = (TextView) pageView.findViewById(R.id.search_hint);
		hintView.setText(R.string.search_hint);
		
		listView = (PullToRefreshListView) pageView.findViewById(R.id.search_list_view);
		// The list gets the same header view that the scroll listener moves.
		listView.headerView = headerView;
		listView.setOnRefreshListener(new RefreshActionListener(this));
		
		clearButton.setOnClickListener(new ClearButtonClickListener(this));
		searchIcon.setOnClickListener(new ClearSearchClickListener(this));
		searchInput.setOnEditorActionListener(new SearchActionListener(this));
		searchInput.addTextChangedListener(new QueryTextWatcher(this));

		final View searchButton = pageView.findViewById(R.id.search_button);
		searchButton.setOnClickListener(new SearchClickListener(this));
		// Tapped results open with the search title string as their back label.
		listView.setOnItemClickListener(new SearchResultItemClickListener(
				this, this.context.getString(R.string.search_title), context));
		listView.setOnScrollListener(new PullHeaderScrollListener(this));
	}

	@Override
	public final void start2 () {
	}

	/**
	 * Must run on the UI thread, since it touches views and shows a toast, and the context must be
	 * an Activity.
	 */
	final void search() {
		// Hide the keyboard.
		final InputMethodManager mgr = (InputMethodManager)context.getSystemService
				(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when a view has focus to supply the window token.
		final View focus = ((Activity)context).getCurrentFocus();
		if (focus != null) {
			mgr.hideSoftInputFromWindow(
					focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

		// A query such as "   " trims to empty, so it gets the no-query toast and nothing is
		// fetched.
		if (query == null || query.trim().equals("")) {
			Toast.makeText(context, R.string.search_no_query, 200).show();
		} else {
			// Each call starts a fresh thread; the loading view shown here is hidden again by
			// whichever task that thread posts.
			loadingView.setVisibility(View.VISIBLE);
			(new SearchThread(this)).start();
		}
	}
}
