/*
 * Builds the app's home screen inside a shared flipper: a home page with a sectioned channel list
 * and a result page for one channel's articles, both added at construction. Construction only
 * wires views, animations and listeners and creates a HomeLoadThread. start2 starts that thread,
 * which fills homeList through HomeResultAdapter. Tapping a section header flips to the result
 * page and starts a HomeFetchThread. The package-private fields are the state these helper classes
 * read and write from the UI thread and the worker threads.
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
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.log.ResourceUtil;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.phone.adapter.ListItemAdapter;
import cn.com.mm.ui.phone.adapter.SectionedAdapter;

import java.util.List;

/**
 * 应用首页
 */
public final class HomePage implements Startable
{
	Context context;
	MyViewFlipper viewFlipper;
	JsonParser dataLoader;
	private String title;
	private boolean showSetting;
	Handler handler;

	/**
	 * Name of the channel last expanded, read by the title runnable and handed to result-list
	 * listeners.
	 */
	String clickedTitle;

	/**
	 * Channels parsed by HomeLoadThread, each a Channel; section headers refer to them by index.
	 */
	List items;

	private LinearLayout listLayout;
	private LayoutInflater inflater;
	private LinearLayout headerContainer;
	private View pageView;
	private View resultPage;
	LinearLayout loadingView;
	LinearLayout resultHeader;
	ListView homeList;
	ListView resultList;
	SectionedAdapter resultListAdapter;
	String url;
	/**
	 * Text resolved from the row's content through a string resource; it is shown in both headers
	 * and passed to opened articles.
	 */
	String backText;
	Animation slideInAnim;
	Animation backInAnim;
	Animation slideOutAnim;
	Animation backOutAnim;
	Thread loadThread;
	TextView resultTitle;
	private View settingButton;
	private TextView titleView;
	/**
	 * Set by HomeFetchThread just before it posts a runnable that attaches it to resultList.
	 */
	ListItemAdapter resultAdapter;
	/** The channel fetch started last: only it may set resultAdapter. */
	volatile HomeFetchThread fetchThread;
	private RelativeLayout backButton;

	/**
	 * 构造方法
	 * 
	 * @param _context
	 *            上下文
	 * @param Row
	 *            栏目配置
	 * @param _viewFlipper
	 *            ViewFlipper对象
	 * @param handler
	 *            处理器
	 * @param _showSetting
	 *            是否显示设置按钮
	 */
	public HomePage(Context _context, CacheRow Row,
			MyViewFlipper _viewFlipper, Handler handler, final boolean _showSetting)
	{
		this.context = _context;
		this.viewFlipper = _viewFlipper;
		this.dataLoader = new JsonParser();
		this.url = Row.path;
		this.title = Row.content;
		this.showSetting = _showSetting;
		this.handler = handler;
		this.inflater = LayoutInflater.from(context);
		// The home view and the result view are added in this order, so the result page follows
		// the home page in the flipper.
		pageView = (RelativeLayout) inflater.inflate(R.layout.home, null);
		resultPage = (RelativeLayout) inflater.inflate(R.layout.home_result_page, null);
		viewFlipper.addView(pageView);
		viewFlipper.addView(resultPage);
		homeList = (ListView) pageView.findViewById(R.id.home_list);
		headerContainer = (LinearLayout) pageView
				.findViewById(R.id.home_component);
		resultList = (ListView) resultPage.findViewById(R.id.result_list);
		backText = context.getString(ResourceUtil.getStringId(title));
		// With showSetting the header gets a back button; otherwise it gets a search button.
		if (showSetting)
		{
			View v = inflater.inflate(R.layout.back_start_title, null);
			headerContainer.addView(v);
			settingButton = (ImageButton) v
					.findViewById(R.id.back_title_setting);
			titleView = (TextView) v.findViewById(R.id.back_title);
			RelativeLayout backButton = (RelativeLayout) v
					.findViewById(R.id.back_button);
			backButton.setOnClickListener(new HomeBackListener(this));
		} else
		{
			View v = inflater.inflate(R.layout.default_title, null);
			settingButton = (ImageButton) v
					.findViewById(R.id.default_title_setting);
			titleView = (TextView) v.findViewById(R.id.default_title);
			headerContainer.addView(v);
			v.findViewById(R.id.search_btn).setOnClickListener(new HomeSearchListener(this));
		}
		titleView.setText(backText);
		settingButton.setOnClickListener(new HomeSettingListener(this));
		loadingView = (LinearLayout) pageView
				.findViewById(R.id.loading_component);
		// Stays visible until HomeRefreshRunnable or HomeSetAdapterRunnable hides it.
		loadingView.setVisibility(View.VISIBLE);
		resultHeader = (LinearLayout) resultPage.findViewById(R.id.header);
		slideInAnim = AnimationUtils.loadAnimation(context,
				R.anim.alpha_slide_in_right);
		slideOutAnim = AnimationUtils.loadAnimation(context,
				R.anim.alpha_slide_out_left);
		backInAnim = AnimationUtils.loadAnimation(context,
				R.anim.alpha_slide_in_left);
		backOutAnim = AnimationUtils.loadAnimation(context,
				R.anim.alpha_slide_out_right);
		LinearLayout resultFooter = (LinearLayout) resultPage
				.findViewById(R.id.result_header);
		// A second copy of back_start_title forms the result page's header bar: its back button
		// flips back, its title shows the expanded channel and its back symbol shows backText.
		View settingView = inflater.inflate(R.layout.back_start_title, null);
		settingView.findViewById(R.id.back_title_setting).setOnClickListener(
				new HomeSettingShortcutListener(this));
		resultTitle = (TextView) settingView.findViewById(R.id.back_title);
		TextView backSymbol = (TextView) settingView
				.findViewById(R.id.back_symbol);
		backSymbol.setText(backText);
		resultFooter.addView(settingView);
		backButton = (RelativeLayout) settingView
				.findViewById(R.id.back_button);
		backButton.setOnClickListener(new HomeFlipBackListener(this));
		homeList.setOnItemClickListener(new HomeEntryClickListener(this));
		resultListAdapter = new HomeResultAdapter(this, context, listLayout);
		// Not started here; start2 starts it.
		loadThread = new HomeLoadThread(this);
	}

	@Override
	public final void start2()
	{
		// Thread.start throws if called twice, so the NEW check turns repeat start2 calls into
		// no-ops; a second call finds RUNNABLE or TERMINATED and returns.
		if (loadThread != null && loadThread.getState().equals(Thread.State.NEW))
		{
			loadThread.start();
		}
	}

}
