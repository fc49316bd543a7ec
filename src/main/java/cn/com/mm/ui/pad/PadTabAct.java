/*
 * Activity listing the entries of one category and period. onCreate reads the serial, category id
 * and optional list URL from the intent, builds the list with a header view and starts
 * TabLoadRunnable on its own thread. When loadCurtains receives response text, it filters the
 * entries and posts the first to the header and the rest to a CurtainListAdapter. Result 2 from a
 * child opened with request 1 closes this screen as well.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.bean.Curtain;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.log.ResourceUtil;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;
import cn.com.mm.ui.pad.adapter.CurtainListAdapter;
import cn.com.mm.ui.pad.parser.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class PadTabAct extends Activity {
	/**
	 * URL of the entry list; built from the serial and category id when the intent gives none.
	 */
	String articleList;
	TextView countView;
	String serialNumber;
	String categoryId;
	Handler handler = new Handler();
	ImageLoader fileStore = new ImageLoader();
	CurtainListAdapter tabAdapter;
	TextView descView;
	/**
	 * Holds only the visible entries once loadCurtains has run.
	 */
	List curtains;
	TextView titleView;
	ProgressBar progressBar;
	ListView tabList;
	private View headerView;
	private NetworkChecker utilHelper;
	private ImageView headerImage;
	ImageView iconView;
	
	private Thread loadThread;

	// 过滤掉标记为"1"的项，首项单独处理，其余项交给列表适配器
	static void loadCurtains(PadTabAct act, String response) {
		// A null or empty response leaves curtains and the views untouched.
		if (response != null && !response.equals("")) {
			act.curtains = JsonParser.parseCurtains(response);
			if (act.curtains != null && !act.curtains.isEmpty()) {
				List visible = new ArrayList();
				for (int i = 0; i < act.curtains.size(); i++) {
					// An entry is kept when its videoUrl is null or anything other than "1"; for
					// example, from [A(null), B("1"), C("x")] only A and C remain.
					if (((Curtain) act.curtains.get(i)).videoUrl == null
							|| !((Curtain) act.curtains.get(i)).videoUrl.equals("1")) {
						visible.add((Curtain) act.curtains.get(i));
					}
				}
				// The rows' positions (the header is row 0) index the visible entries.
				act.curtains = visible;
				if (!visible.isEmpty()) {
					// The first visible entry fills the header, with its author as the title and
					// its category as the count, and the list shows the rest, so 3 visible entries
					// give the adapter 2.
					Curtain first = (Curtain) visible.get(0);
					List rest = new ArrayList();
					// rest is a separate list, so removing index 0 leaves visible and curtains
					// intact.
					rest.addAll(visible);
					rest.remove(0);
					String imageUrl = first.cover;
					String title = first.author;
					String summary = first.summary;
					String count = first.category;
					act.handler.post(new TabHeaderRunnable(act, title, summary, count, imageUrl));
					act.tabAdapter = new CurtainListAdapter(act, rest, act.tabList);
					// The adapter is created here but attached to the list only when
					// TabAdapterRunnable runs on the handler.
					act.handler.post(new TabAdapterRunnable(act));
				}
			}
		}
	}
	
	/**
	 * Handles only request 1 with result 2: this activity also sets result 2 and finishes, passing
	 * the close up one more level; other results are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 1:
        	switch (resultCode) {
        	case 2:
        		setResult(2);
        		finish();
        		break;
        	}
		break;
        }
	}

	@Override
	protected void onCreate(Bundle savedBundle) {
		super.onCreate(savedBundle);
		setContentView(R.layout.pad_tabact_main);
		utilHelper = new NetworkChecker(this);
		progressBar = (ProgressBar)findViewById(R.id.tab_loading);
		// The launching intent must carry extras; serial and category id feed the fallback URL and
		// the header picture.
		Bundle bundle = getIntent().getExtras();
		serialNumber = bundle.getString("serial");
		categoryId = bundle.getString("category_id");
		articleList = bundle.getString("article_list");
		if (articleList == null) {
			// the openers from an article send the serial and category only
			articleList = getString(R.string.pad_url_entry) + "&period=" + serialNumber + "&category_id=" + categoryId + "&type=json";
		}
		
		headerView = LayoutInflater.from(this).inflate(
				R.layout.pad_tabact_listheader, null);
        iconView = (ImageView)headerView.findViewById(R.id.list_icon);
        titleView = (TextView)headerView.findViewById(R.id.list_title);
        descView = (TextView)headerView.findViewById(R.id.list_desc);
        countView = (TextView)headerView.findViewById(R.id.list_counts);
        
        headerImage = (ImageView)findViewById(R.id.list_img);
        tabList = (ListView)findViewById(R.id.tab_listview);
        // The header is added before any adapter is set, which ListView requires on older Android
        // versions.
        tabList.addHeaderView(headerView);
        // The drawable name is "p_" followed by the category id, so category "5" looks up p_5.
        final int picId = ResourceUtil.getDrawableId("p_" + categoryId);
        headerImage.setImageResource(picId);
        tabList.setOnItemClickListener(new TabItemClickListener(this));
		findViewById(R.id.tab_head_bar_close).setOnClickListener(new TabCloseListener(this));
		loadThread = new Thread(new TabLoadRunnable(this));
		loadThread.start();
		AnalyticsTracker.trackPageView(this,"标签页");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the closing card-flip and consumes the key; other keys go to super.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.card_flip_close_enter,
					R.anim.card_flip_close_exit);
			result = true;
		} else
			result = super.onKeyDown(keyCode, event);
		return result;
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

}
