/*
 * Builds the stored-articles page in the shared flipper and publishes its list view through
 * MainActivity's static fields. The constructor inflates the page, hides its header and puts a
 * title bar with a settings button but no search button in the footer. It also records the list
 * view. start2 then loads every stored article under MmUtils.lock and, when there is at least one,
 * builds MainActivity.adapter and attaches click and long-press listeners.
 */
package cn.com.mm.ui.phone.home;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.cache.model.CacheRow;
import cn.com.mm.cache.MyStoreDao;
import cn.com.mm.log.ResourceUtil;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.phone.MainActivity;
import cn.com.mm.ui.phone.adapter.ListItemAdapter;

import com.mediapad.mmutils.MmUtils;

public final class MainPage implements Startable
{
	Context context;
	private String title;
	private boolean showSetting;
	private MyViewFlipper viewFlipper;
	Handler handler;
	private Animation inAnim;
	private Animation outAnim;
	private LinearLayout headerLayout;

	public MainPage(Context context, CacheRow row,
			MyViewFlipper viewFlipper, Handler handler, final boolean showSetting)
	{
		this.context = context;
		// The row's content names a string resource, and its text becomes the footer title.
		this.title = context.getString(ResourceUtil.getStringId(row.content));
		this.viewFlipper = viewFlipper;
		this.handler = handler;
		this.showSetting = showSetting;
		this.inAnim = AnimationUtils.loadAnimation(this.context,
				R.anim.alpha_slide_in_left);
		this.outAnim = AnimationUtils.loadAnimation(this.context,
				R.anim.alpha_slide_out_right);
		LayoutInflater lay = LayoutInflater.from(this.context);
		View mainPage = lay.inflate(R.layout.mypager_layout, null);
		this.viewFlipper.addView(mainPage);
		this.headerLayout = (LinearLayout) mainPage
				.findViewById(R.id.pager_header_layout);
		headerLayout.setVisibility(View.GONE);
		LinearLayout footerLayout = (LinearLayout) mainPage
				.findViewById(R.id.pager_footer_layout);
		View settingView = lay.inflate(R.layout.default_title, null);
		footerLayout.addView(settingView);
		TextView backTitle = (TextView) settingView.findViewById(R.id.default_title);
		backTitle.setText(this.title);
		settingView.findViewById(R.id.default_title_setting)
				.setOnClickListener(new MainSettingClickListener(this));
		settingView.findViewById(R.id.search_btn).setVisibility(View.GONE);
		// Published through MainActivity; start2 reads it from there when attaching the adapter.
		MainActivity.listView = (ListView) mainPage.findViewById(R.id.pager_list);
	}

	@Override
	public final void start2()
	{
		// Reading under MmUtils.lock keeps this load from overlapping the delete listener's write,
		// which holds the same lock.
		synchronized (MmUtils.lock)
		{
			MyStoreDao store = new MyStoreDao(true);
			MainActivity.items = store.getAll();
			store.close();
		}
		// A null or empty result leaves the list without an adapter or listeners, so a page with
		// no articles ignores taps.
		if (MainActivity.items != null && !MainActivity.items.isEmpty())
		{
			MainActivity.adapter = new ListItemAdapter(
					context, MainActivity.items,
					MainActivity.listView, handler);
			MainActivity.listView.setAdapter(MainActivity.adapter);
			MainActivity.listView
					.setOnItemClickListener(new MainItemClickListener(this));
			MainActivity.listView.setOnItemLongClickListener(new MainItemLongClickListener(this));
		}
	}

}
