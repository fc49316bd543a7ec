/*
 * Sets up the search screen: a title, an input with a clear button and a text watcher, a back
 * button, and a result list whose item clicks go to SearchItemClickListener along with the
 * url_search address. The behaviour on typing, clearing and selecting sits in those listeners,
 * each given this activity.
 */
package cn.com.mm.ui.phone;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.ui.phone.adapter.ListItemAdapter;
import com.umeng.analytics.MobclickAgent;

public class SearchActivity extends Activity {
	EditText searchInput;
	View clearButton;
	String keyword;
	private TextView titleView;
	/**
	 * Bound to the content_container view, not to a ProgressBar widget.
	 */
	View progressBar;
	
	JsonParser parser;
	ListView listView;
	ListItemAdapter adapter;

	/**
	 * Created with the activity, so tasks posted to it run on the main thread.
	 */
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		
		clearButton = findViewById(R.id.search_clear);
		searchInput = (EditText) findViewById(R.id.search_input);
		progressBar = findViewById(R.id.content_container);
		titleView = (TextView) findViewById(R.id.search_title);
		titleView.setText(R.string.search_desc);
		
		listView = (ListView) findViewById(R.id.list);
		
		// The parser exists before the listeners below are attached, so none of them can see it
		// unset.
		parser = new JsonParser();
		
		clearButton.setOnClickListener(new SearchClearListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		
		findViewById(R.id.back_button).setOnClickListener(new SearchClickListener(this));
		
		listView.setOnItemClickListener(new SearchItemClickListener(this, getString(R.string.url_search), this));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
