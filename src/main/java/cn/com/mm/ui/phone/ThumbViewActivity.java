/*
 * Thumbnail grid screen: reads a title and a list of thumbnail URLs from the launching intent,
 * shows them through GridImageAdapter, and routes back and item clicks to dedicated listeners;
 * pause and resume are reported to the analytics agent.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.R;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;

import cn.com.mm.ui.phone.adapter.GridImageAdapter;
import com.umeng.analytics.MobclickAgent;

public class ThumbViewActivity extends Activity {
	private String title;
	private View backView;
	private GridView gridView;
	private ArrayList thumbUrls = new ArrayList();
	private Handler handler = new Handler();
	private GridImageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thumb_view);
		gridView = (GridView) findViewById(R.id.thumb_grid_view);
		backView = findViewById(R.id.tool_back);
		backView.setOnClickListener(new ThumbViewBackListener(this));
		Bundle bundle = getIntent().getExtras();
		title = bundle.getString("title");
		// The list is read under this class's name as key, the same key ThumbViewOpenListener uses
		// when putting it.
		thumbUrls = bundle.getStringArrayList(ThumbViewActivity.class.getName());
		// With no URLs no adapter is set and the grid stays empty, though the item click listener
		// is still attached.
		if(thumbUrls != null && !thumbUrls.isEmpty()){
			adapter = new GridImageAdapter(ThumbViewActivity.this, thumbUrls, gridView, handler);
			gridView.setAdapter(adapter);
		}
		gridView.setOnItemClickListener(new ThumbViewItemClickListener(this));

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
