/*
 * Lists the articles and picture sets of one issue. onCreate takes the CategoryItem from the
 * intent, builds two request URLs using its author field as the period, and starts one thread per
 * list. handleSectionData and handleItemData parse the replies, build the adapters and post the UI
 * updates to the handler. Each section with a URL gets a PadSectionOpenTask on a one-thread
 * executor. onStart queues PadSectionPreloadTask again when the screen returns after a stop; the
 * started flag, set in onCreate and cleared in onStop, keeps that requeue off the first start.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import cn.com.mm.R;
import cn.com.mm.bean.Banner;
import cn.com.mm.bean.CategoryItem;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;
import cn.com.mm.ui.pad.adapter.ArticleAdapter;
import cn.com.mm.ui.pad.adapter.CurtainAdapter;
import cn.com.mm.ui.pad.parser.JsonParser;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class PadSectionAct extends Activity {
	private CategoryItem magazine;
	private Thread sectionThread;
	private Thread itemThread;
	private String magazineTitle;
	String period;
	String sectionUrl;
	String itemsUrl;
	
	ArticleAdapter sectionAdapter;
	CurtainAdapter itemAdapter;
	
	List sections;
	List items;
	
	ListView sectionList;
	ListView itemList;
	ProgressBar progressBar;
	
	NetworkChecker stats;
	Handler handler = new Handler();
	
	ExecutorService executor = Executors.newFixedThreadPool(1);
	
	boolean started = false;
	
	/**
	 * Null or empty JSON, or no parsed sections, leaves the adapters unchanged. If the executor
	 * has been shut down, the first rejected task ends the method, so the adapter is neither built
	 * nor posted; tasks queued before it stay queued.
	 */
	static void handleSectionData(PadSectionAct act, String json) {
		if (json != null && !json.equals("")) {
			act.sections = JsonParser.parseBanners(json);
			if (act.sections != null && !act.sections.isEmpty()) {
				for (int i = 0; i < act.sections.size(); i++) {
					Banner section = (Banner) act.sections.get(i);
					if (section.getUrl() != null) {
						try {
							act.executor.execute(new PadSectionOpenTask(act, section));
						} catch (RejectedExecutionException e) {
							return;
						}
					}
				}
				act.sectionAdapter = new ArticleAdapter(act, act.sections, act.sectionList, act.handler);
				act.handler.post(new PadSectionSetAdapterTask(act));
			}
		}
	}
	
	/**
	 * Follows the same shape as handleSectionData, but queues no background tasks.
	 */
	static void handleItemData(PadSectionAct act, String json) {
		if (json != null && !json.equals("")) {
			act.items = JsonParser.parseCurtains(json);
			if (act.items != null && !act.items.isEmpty()) {
				act.itemAdapter = new CurtainAdapter(act, act.items, act.itemList);
				act.handler.post(new PadSectionShowListTask(act));
			}
		}
	}
	
	/**
	 * A result of 2 from request 1 is passed on as this activity's own result 2 and closes it, so
	 * a chain of such screens unwinds back to its caller.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == 1) {
			if (resultCode == 2) {
				setResult(2);
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pad_section_act);
		
		stats = new NetworkChecker(this);
		
		started = true;

		progressBar = (ProgressBar) findViewById(R.id.section_loading);
		sectionList = (ListView) findViewById(R.id.articles);
		itemList = (ListView) findViewById(R.id.items);
		
		Bundle bundle = getIntent().getExtras();
		magazine = (CategoryItem) bundle.getSerializable("magazine");

		// With period "12", the section URL ends in "&period=12" and the items URL is the
		// pic_header string followed directly by "12".
		magazineTitle = magazine.getKey();
		period = magazine.getAuthor();
		sectionUrl = getString(R.string.sub_articles) + "&period=" + period;
		itemsUrl = getString(R.string.pic_header) + period;
		
		View backButton = findViewById(R.id.back);
		backButton.setOnClickListener(new PadSectionCloseListener(this));
		
		sectionList.setOnItemClickListener(new PadSectionItemClickListener(this));
		itemList.setOnItemClickListener(new PadSectionCurtainClickListener(this));
		
		sectionThread = new Thread(new PadSectionLoadTask(this));
		itemThread = new Thread(new PadSectionAltLoadTask(this));

		sectionThread.start();
		itemThread.start();
		
		AnalyticsTracker.trackPageView(this, "列表页");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		com.umeng.a.a_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		com.umeng.a.a_2.b(this);
	}

	@Override
	protected void onStart() {

		// On the first start started is still true from onCreate, so nothing is queued; only after
		// onStop cleared it, and only once sections are loaded, are preload tasks queued before
		// the superclass call.
		if (!started && sections != null && !sections.isEmpty()) {
			for (int i = 0; i < sections.size(); i++) {
				Banner section = (Banner) sections.get(i);
				if (section.getUrl() != null) {
					executor.execute(new PadSectionPreloadTask(this, section));
				}
			}
		}
		
		super.onStart();
	}

	@Override
	protected void onStop() {
		started = false;
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// shutdown lets queued tasks finish but rejects new ones, and handleSectionData catches
		// that rejection.
		executor.shutdown();
		super.onDestroy();
	}
}
