/*
 * Builds the image-list page inside the given flipper and wires its header, list and listeners.
 * Its package-visible fields are the state shared with the load thread, the UI tasks that thread
 * posts, and the click listeners. The constructor prepares an ImagePageLoadThread without starting
 * it. start2 starts that thread at most once. The thread then fills items and adapter, and posts
 * view updates through handler. The back area flips the page away, the settings button opens
 * settings, and list taps open an article.
 */
package cn.com.mm.ui.phone.home;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.cache.model.CacheRow;
import cn.com.mm.log.ResourceUtil;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.phone.adapter.ArticleAdapter;

import java.util.List;

/**
 * Implements the image page view and its subviews.
 * 
 */
public final class ImagePageView implements Startable {
	private boolean showHeader;
	/**
	 * Taken from root.path; the load thread uses it both as the cache key and as the download
	 * address.
	 */
	String url;
	/**
	 * Display title, also passed to opened articles as their back label.
	 */
	String title;
	private String titleKey;
	MyViewFlipper flipper;
	private LayoutInflater inflater;
	/**
	 * Slide animations applied by the back click listener before it flips the page away.
	 */
	Animation inAnimation;
	Animation outAnimation;
	private Animation fadeInAnimation;
	private Animation fadeOutAnimation;
	private View pageView;
	ListView listView;
	LinearLayout loadingView;
	/**
	 * Replaced by the load thread off the UI thread, and read by the tasks it posts through
	 * handler; stays null if neither cache nor server gave articles.
	 */
	ArticleAdapter adapter;
	Context context;
	/**
	 * Runs the load thread's view updates; views may only be touched on the thread that owns them.
	 */
	Handler handler;
	JsonParser parser;
	List items;
	Thread loadThread;
	private LinearLayout headerLayout;
	private TextView titleView;
	private View settingsButton;
	
	/**
	 * Adds its inflated page to the flipper as a new child right away, before any data loads.
	 */
	public ImagePageView(
			Context context, final CacheRow root, MyViewFlipper flipper,
			Handler handler) {
		super();
		this.context = context;
		this.flipper = flipper;
		this.parser = new JsonParser();

		this.url = root.path;
		this.titleKey = root.content;
		this.showHeader = true;
		this.handler = handler;

		inflater = LayoutInflater.from(context);
		pageView = inflater.inflate(R.layout.image_list_page, null);
		this.flipper.addView(pageView);
		
		headerLayout = (LinearLayout) pageView.findViewById(R.id.image_header_layout);
		// The title comes from the string resource whose id ResourceUtil maps from root.content.
		title = this.context.getString(ResourceUtil.getStringId(titleKey));
		
		// showHeader is set true just above, so the header is always inflated here.
		if (this.showHeader) {
			View header = inflater.inflate(R.layout.list_header, null);
			headerLayout.addView(header);
			titleView = (TextView) header.findViewById(R.id.list_header_title);
			settingsButton = (ImageButton) header.findViewById(R.id.list_header_storebtn);
			RelativeLayout backLayout = (RelativeLayout) header.findViewById(R.id.list_header_backlayout);
			backLayout.setOnClickListener(new ImageFlipBackClickListener(this));
		}
		// settingsButton and titleView are assigned only inside the header branch, so these lines
		// rely on showHeader being true.
		settingsButton.setOnClickListener(new OpenSettingsClickListener(this));
		titleView.setText(title);
		
		inAnimation = AnimationUtils.loadAnimation(this.context, R.anim.slide_in_left);
		outAnimation = AnimationUtils.loadAnimation(this.context, R.anim.slide_out_right);
		loadingView = (LinearLayout) pageView.findViewById(R.id.image_loading_view);
		fadeInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fade_out);
		
		inAnimation = AnimationUtils.loadAnimation(this.context, R.anim.slide_in_left);
		outAnimation = AnimationUtils.loadAnimation(this.context, R.anim.slide_out_right);
		
		listView = (ListView) pageView.findViewById(R.id.image_para_listview);
		listView.setOnItemClickListener(new ImageItemClickListener(this));
		
		// The thread is created here but started only by start2, so nothing is fetched until
		// the page is asked to load.
		loadThread = new ImagePageLoadThread(this);
	}

	/**
	 * A thread can be started only once. Once it has left the NEW state, later calls do nothing.
	 */
	@Override
	public final void start2 () {
		// Start the loading thread only if it has not been started yet.
		if (loadThread != null && loadThread.getState().equals(Thread.State.NEW)) {
			loadThread.start();
		}
	}
}
