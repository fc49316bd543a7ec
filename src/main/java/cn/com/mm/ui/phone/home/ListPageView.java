/*
 * Builds a column page inside the shared flipper. The constructor inflates the main layout, adds
 * the top bar with its back and settings listeners, and places the icon-and-title header and a
 * white footer around the article list. It prepares a load thread but fetches nothing until start2
 * runs that thread, and a thread that has already started is not started again. Static helpers
 * split album lists into rows of three and convert 48 dp to pixels from the stored density.
 */
package cn.com.mm.ui.phone.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.bean.AlbumBean;
import cn.com.mm.cache.model.CacheRow;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.log.ResourceUtil;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.phone.adapter.CoverAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目内容页面
 * 
 */
public final class ListPageView implements Startable {
	private Thread loadThread;
	JsonParser pageCache;
	List items;
	TextView titleView;// 页面标题
	CoverAdapter adapter;
	ImageView icon;
	MyViewFlipper flipper;
	AlbumBean pageInfo;
	private String titleText;// 标题
	String url;
	String key;// 本页面的key
	float density;
	/**
	 * Static, so every page shares the width set by whichever page was constructed last.
	 */
	static int screenWidth;
	private LayoutInflater inflater;
	private View backButton;
	ListView listView;
	private View headerView;
	String emptyText;

	Context context;
	Handler handler;

	public ListPageView(Context context, CacheRow row, MyViewFlipper container, Handler handler) {
		this.context = context;
		this.flipper = container;
		this.handler = handler;
		this.pageCache = new JsonParser();
		this.key = row.path;
		// row.content names a string resource, resolved through ResourceUtil, that becomes the
		// title.
		this.titleText = context.getString(ResourceUtil.getStringId(row.content));
		this.inflater = LayoutInflater.from(context);

		DisplayMetrics dm = new DisplayMetrics();
		// Only the density and the pixel width are read from the application's display metrics.
		dm = context.getApplicationContext().getResources().getDisplayMetrics();
		density = dm.density;
		screenWidth = dm.widthPixels;

		// 总布局
		View mainView = inflater.inflate(R.layout.album_main, null);
		flipper.addView(mainView);

		LinearLayout topBarLayout = (LinearLayout) mainView.findViewById(R.id.topbar_layout);
		View topBarTemplate = inflater.inflate(R.layout.topbar_template, null);
		topBarLayout.addView(topBarTemplate);
		// 返回按钮
		View b = topBarTemplate.findViewById(R.id.backButton);
		b.setOnClickListener(new ListBackListener(this));
		// 设置按钮
		backButton = (ImageButton) topBarTemplate.findViewById(R.id.setButton);
		backButton.setOnClickListener(new MainSettingListener(this));
		// 标题
		TextView tv = (TextView) topBarTemplate.findViewById(R.id.label);
		tv.setText(titleText);
		// 内容区域：标题+列表
		headerView = mainView.findViewById(R.id.header);
		headerView.setVisibility(View.VISIBLE);
		// 栏目主图片和标题
		View header = inflater.inflate(R.layout.album_info1, null);
		icon = (ImageView) header.findViewById(R.id.iconImage);
		titleView = (TextView) header.findViewById(R.id.pageTitle);
		// 列表
		listView = (ListView) mainView.findViewById(R.id.articleList);
		listView.addHeaderView(header);
		LinearLayout footerSpaceView = new LinearLayout(this.context);
		footerSpaceView.setBackgroundColor(Color.WHITE);
		listView.addFooterView(footerSpaceView);

		// 内容加载
		loadThread = new MagazineLoadThread(this);
	}

	// 多于三条时每三条一组（余下的一两条成最后一组），否则整体作为一组
	static List splitIntoRows(List list) {
		List rows;
		if (list != null && !list.isEmpty()) {
			rows = new ArrayList();
			if (list.size() > 3) {
				// (size + 2) / 3 rounds up, so seven items give three rows of 3, 3 and 1.
				for (int i = 0; i < (list.size() + 2) / 3; i++) {
					List row = new ArrayList();
					for (int j = 0; j < 3 && i * 3 + j < list.size(); j++) {
						row.add((AlbumBean) list.get(i * 3 + j));
					}
					rows.add(row);
				}
				return rows;
			}
			// With three or fewer items, the only row is the original list itself, not a copy.
			rows.add(list);
		} else {
			// Null or empty input gives null rather than an empty list.
			rows = null;
		}
		return rows;
	}

	// 48dp换算成像素
	static int get48DpInPixels(ListPageView page) {
		// The cast truncates toward zero, so a density of 1.5 gives 72 pixels and 1.33 gives 63.
		return (int) (48.0F * page.density);
	}

	/**
	 * 显示页面
	 */
	@Override
	public void start2() {
		// Only a thread still in the NEW state is started, so repeated calls do nothing once
		// loading has begun.
		if (loadThread != null && loadThread.getState().equals(Thread.State.NEW)) {
			loadThread.start();
		}
	}
}
