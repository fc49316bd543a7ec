/*
 * Shows one catalogue, whose address comes from the "url" intent extra, in a pull-to-refresh list.
 * loadCatalogue runs on a background thread and shows the cached JSON for that address first. When
 * online, it fetches the address, shows the reply if it is new and rewrites the cache. Adapter
 * swaps and PriorDetailToastHider are posted to the main-thread handler. A right swipe anywhere on
 * screen closes the activity.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.ui.daily.DailyLog;
import cn.com.mm.ui.daily.model.Catalogue;
import cn.com.mm.ui.daily.adapter.DailyListAdapter3;
import cn.com.mm.ui.pad.view.PullToRefreshListView;

import com.mediapad.mmutils.MmUtils;
import com.umeng.a.a_2;

public class PriorDetailActivity extends Activity {

	private String title;
	String url;
	Catalogue catalogue;
	PullToRefreshListView listView;
	DailyListAdapter3 adapter;
	LinearLayout progressLayout;
	JsonParser catalogParser;

	NetworkChecker networkHelper;
	Handler handler = new PriorDetailHandler(PriorDetailActivity.this);

	/**
	 * Runs on the load thread: builds the adapter there and sends message 0 so the handler applies
	 * it on the main thread.
	 */
	final void refreshAdapter() {
		if (catalogue != null) {
			adapter = new DailyListAdapter3(PriorDetailActivity.this,
					catalogue, getString(R.string.all_weeks));
			handler.obtainMessage(0).sendToTarget();
		}
	}

	/**
	 * 加载目录：先读缓存，有网络时再联网更新并写回缓存
	 */
	static void loadCatalogue(PriorDetailActivity activity) {
		// With no url nothing loads, and the list keeps the adapter that onCreate built over a
		// null catalogue.
		if (activity.url != null && !"".equals(activity.url)) {
			String cache = null;
			try {
				synchronized(MmUtils.lock) {
					JsonCacheDao dao = new JsonCacheDao(true);
					cache = dao.getJson(activity.url);
					dao.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (cache != null && !"".equals(cache)) {
				activity.catalogue = activity.catalogParser.parseCatalogue(cache);
				if (activity.catalogue != null) {
					activity.refreshAdapter();
				}
			}
			if (activity.networkHelper.isNetworkAvailable()) {
				String json = HttpUtil.httpGet(activity.url);
				// Unlike the cache check above, a blank cache also counts as stale here, so any
				// non-null reply replaces it.
				if(json!=null && (cache==null || cache.trim().equals("") || !cache.trim().equals(json))){
					activity.catalogue = activity.catalogParser.parseCatalogue(json);
					if (activity.catalogue != null) {
						activity.refreshAdapter();
					}
					try {
						synchronized(MmUtils.lock) {
							JsonCacheDao dao = new JsonCacheDao(false);
							dao.saveJson(activity.url, json);
							dao.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (json == null && activity.catalogue == null) {
					activity.handler.post(new PriorDetailToastHider(activity));
				}
			} else {
				activity.handler.post(new PriorDetailToastHider(activity));
			}
		}
	}

	float upX = 0;
	float upY = 0;

	float downX = 0;
	float downY = 0;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			DailyLog.debug("PriorDetailActivity dispatchTouchEvent ACTION_DOWN: x:" + ev.getRawX() + " y:" + ev.getRawY());
			downX = ev.getRawX();
			downY = ev.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			upX = ev.getRawX();
			upY = ev.getRawY();
			DailyLog.debug("PriorDetailActivity dispatchTouchEvent ACTION_UP: x:" + upX + " y:" + upY);
			double angle = getSlopeAngle(upX, upY, downX, downY);
			// Closes on a swipe of more than 150 px to the right within 45 degrees of horizontal.
			// For example, down (100, 300) and up (300, 350) give dx 200 and atan(0.25) ≈ 0.245
			// rad, which is below π/4 ≈ 0.785.
			if ((downX + 150) < upX && Math.abs(angle) < Math.PI / 4) {
				this.finish();
				this.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);

			}
			break;
		}
		// The event always goes on to super, so child views still receive it whether or not the
		// swipe closed the screen.
		return super.dispatchTouchEvent(ev);
	}

	private double getSlopeAngle(float x1, float y1, float x2, float y2) {
		// Slope of the line through both points. atan maps it into (-π/2, π/2), so the caller's
		// absolute value measures deviation from horizontal in either direction.
		double ret = (y2 - y1) / (x2 - x1);

		return Math.atan(ret);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (MyApp.isWideScreen())
			setContentView(R.layout.pad_layout_prior_act);
		else
			setContentView(R.layout.phone_layout_prior_act);
		Intent intent = getIntent();
		this.url = intent.getStringExtra("url");
		this.title = getString(R.string.all_weeks);
		progressLayout = (LinearLayout) findViewById(R.id.progressLayout);
		listView = (PullToRefreshListView) findViewById(R.id.listView_activity);
		listView.setOnRefreshListener(new PriorDetailRefreshListener(PriorDetailActivity.this));
		adapter = new DailyListAdapter3(PriorDetailActivity.this, catalogue,
				getString(R.string.all_weeks));
		listView.setAdapter(adapter);

		networkHelper = new NetworkChecker(PriorDetailActivity.this);
		catalogParser = new JsonParser();

		// Started after networkHelper and catalogParser are set, since loadCatalogue dereferences
		// both.
		new Thread(new PriorDetailLoadRunnable(PriorDetailActivity.this))
				.start();

	}
	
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

}
