/*
 * Builds a sub-list page in the shared flipper. The constructor inflates the list layout, fills
 * the top bar with the title, a back button and a settings button, and wires item taps to the
 * entry screen and scrolling to the page loader. Loading starts only when start2 runs the prepared
 * thread, and at most once.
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
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.cache.model.CacheRow;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.log.ResourceUtil;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.phone.adapter.ListItemAdapter;

import java.util.List;

public final class SubListPageView implements Startable {
	Context context;
	ListView listView;
	View loadingView;
	String path;
	JsonParser parser;
	ListItemAdapter adapter;
	List items;
	String emptyText;
	String titleText;
	private Thread loadThread;
	MyViewFlipper flipper;
	Handler handler;
	private boolean hideBackButton = false;
	Animation inAnim;// 页面动画
	Animation outAnim;
	/**
	 * This is the page number used in SubListLoadTask's cache and HTTP key; it starts at 2.
	 */
	int pageNumber = 2;
	private View backButton;

	public SubListPageView(Context context, CacheRow row, MyViewFlipper flipper, Handler handler, boolean... hideBakBtn) {
		this.context = context;
		path = row.path;
		// row.content is a resource name, which ResourceUtil turns into the title.
		titleText = context.getString(ResourceUtil.getStringId(row.content));
		this.flipper = flipper;
		this.handler = handler;
		emptyText = context.getString(R.string.msg_empty_list);
		parser = new JsonParser();
		// Any argument counts, even false, so new SubListPageView(..., false) still hides the back
		// button.
		if (hideBakBtn.length > 0) {
			this.hideBackButton = true;
		}
		// BackClickListener applies these reverse slides when it goes back.
		inAnim = AnimationUtils.loadAnimation(context, R.anim.slide_prev_in);
		outAnim = AnimationUtils.loadAnimation(context, R.anim.slide_prev_out);

		// 加载列表模版
		LayoutInflater inflater = LayoutInflater.from(context);
		View subListView = inflater.inflate(R.layout.sub_list, null);
		this.flipper.addView(subListView);
		LinearLayout topBarLayout = (LinearLayout) subListView.findViewById(R.id.topbar_layout_list);
		View topBarTemplate = inflater.inflate(R.layout.topbar_template_list, null);
		topBarLayout.addView(topBarTemplate);
		// 标题
		TextView tv = (TextView) topBarTemplate.findViewById(R.id.label_list);
		tv.setText(titleText);
		// 返回按钮
		View b = topBarTemplate.findViewById(R.id.backButton_list);
		b.setOnClickListener(new BackClickListener(this));
		if (hideBackButton) {
			b.setVisibility(View.GONE);// 屏蔽返回功能
		}
		// 设置按钮
		backButton = (ImageButton) topBarTemplate.findViewById(R.id.setButton_list);
		backButton.setOnClickListener(new SettingClickListener(this));
		loadingView = subListView.findViewById(R.id.loading_list);
		listView = (ListView) subListView.findViewById(R.id.sub_list_view);
		listView.setOnItemClickListener(new EntryItemClickListener(this));
		listView.setOnScrollListener(new SubListLoadTask(this));
		// 抓取最新数据
		this.loadThread = new LoadSubListThread(this);
	}

	/**
	 * 显示页面
	 */
	@Override
	public void start2() {
		// Only a thread in the NEW state is started, so a second call after loading has begun does
		// nothing.
		if (loadThread != null && loadThread.getState().equals(Thread.State.NEW)) {
			loadThread.start();
		}
	}
}
