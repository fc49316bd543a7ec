/*
 * Shows the stored favorites grouped by date. loadFavorites reads every stored curtain under
 * MmUtils.lock, groups them by a date key in a TreeMap ordered by DateComparator, and shows or
 * hides the empty message. onCreate and onActivityResult then feed each group to the section
 * adapter as one section. A result of 5 from request 1 reloads and rebuilds the list, and a result
 * of 2 is passed up and closes the screen.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.bean.Curtain;
import cn.com.mm.cache.PadStoreDao;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;
import cn.com.mm.ui.pad.adapter.CurtainListAdapter;
import cn.com.mm.ui.pad.adapter.SectionAdapter;
import cn.com.mm.ui.pad.parser.DateComparator;
import cn.com.mm.ui.pad.parser.JsonParser;

import com.mediapad.mmutils.MmUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class PadStoreAct extends Activity {
	List favorites;
	TreeMap groupedFavorites;
	
	SectionAdapter favAdapter;
	TextView emptyView;
	ListView favList;
	Handler handler = new Handler();
	
	/**
	 * Reads s as epoch milliseconds and formats it in the default time zone as year, month and day
	 * with Chinese unit characters. A non-numeric string throws NumberFormatException.
	 */
	static String formatDate(String s) {
		Long time = Long.parseLong(s);
		Date date = new Date(time.longValue());
		return new SimpleDateFormat("yyyy年MM月dd日").format(date);
	}
	
	/**
	 * Curtains with equal keys share one list in the order they were read, and the map's
	 * comparator decides the order of the groups. The method uses emptyView, so it must run after
	 * that view is bound, as onCreate does.
	 */
	private void loadFavorites() {
		synchronized (MmUtils.lock) {
			PadStoreDao dao = new PadStoreDao(true);
			favorites = dao.getAll();
			dao.close();
		}
		
		// group the favorites by date
		TreeMap map = new TreeMap<>(new DateComparator());
		for (Curtain curtain : (List<Curtain>) favorites) {
			String key = JsonParser.formatDate(curtain.audioUrl);
			if (map.containsKey(key)) {
				((List) map.get(key)).add(curtain);
				continue;
			}
			List list = new ArrayList<>();
			list.add(curtain);
			map.put(key, list);
		}
		groupedFavorites = map;
		
		if (groupedFavorites.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == 1) {
			if (resultCode == 2) {
				setResult(2);
				finish();
			} else if (resultCode == 5) {
				// reload the favorites
				loadFavorites();
				
				// Clearing first stops the old groups from staying beside the new ones, and
				// setting the adapter again makes the list redraw from it.
				favAdapter.clearSections();
				
				for (Iterator iter = groupedFavorites.values().iterator(); iter.hasNext();) {
					List list = (List) iter.next();
					if (list != null && !list.isEmpty()) {
						CurtainListAdapter adapter = new CurtainListAdapter(this, list, favList);
						favAdapter.addSection(list, adapter);
					}
				}
				
				favList.setAdapter(favAdapter);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pad_store_act);
		
		favList = (ListView) findViewById(R.id.store_list);
		// emptyView is found before loadFavorites runs, because that method sets its visibility.
		emptyView = (TextView) findViewById(R.id.store_empty);
		favAdapter = new PadStoreAdapter(this, this);
		
		loadFavorites();
		
		for (Iterator iter = groupedFavorites.values().iterator(); iter.hasNext();) {
			List list = (List) iter.next();
			if (list != null && !list.isEmpty()) {
				CurtainListAdapter adapter = new CurtainListAdapter(this, list, favList);
				favAdapter.addSection(list, adapter);
			}
		}
		favList.setAdapter(favAdapter);
		
		View backButton = findViewById(R.id.fav_back);
		backButton.setOnClickListener(new PadStoreCloseListener(this));
		
		favList.setOnItemClickListener(new PadStoreItemClickListener(this));
		
		AnalyticsTracker.trackPageView(this, "收藏");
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
