/*
 * Grid of page thumbnails for one entry. onCreate reads the "code" extra, builds title from the
 * thumb string plus that code, wires the back and item listeners, and starts ThumbDataLoader on
 * its own thread. The loader passes JSON to bindThumbs, which builds the adapter off the UI thread
 * and posts ThumbAdapterSetter through handler to attach it.
 */
package cn.com.mm.ui.pad.print;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import cn.com.mm.R;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.ui.pad.adapter.GridWithHeaderAdapter;
import cn.com.mm.ui.pad.parser.JsonParser;

import java.util.List;

/**
 * 文章目录缩图
 */
public class PadPrintThumbAct extends Activity {

	private View backView;
	/**
	 * ThumbDataLoader uses this as both the cache key and the URL it fetches.
	 */
	String title;
	/**
	 * Written by the loader thread and read by ThumbItemClickListener, which ignores taps while
	 * this is null or empty.
	 */
	List items;
	GridWithHeaderAdapter adapter;
	GridView gridView;
	NetworkChecker loadingHelper;
	/**
	 * Created along with the activity on the main thread, so runnables posted to it run there.
	 */
	Handler handler = new Handler();
	private Thread loadThread;
	private String code;

	// Parses the page list and posts the adapter to the grid on the UI thread.
	static void bindThumbs(final PadPrintThumbAct act, final String json) {
		// Null, empty or page-less JSON leaves the adapter unset and the grid empty.
		if ((json != null) && !json.equals("")) {
			act.items = JsonParser.parsePages(json);
			if ((act.items != null) && !act.items.isEmpty()) {
				act.adapter = new GridWithHeaderAdapter(act, act.items,
						act.gridView);
				act.handler.post(new ThumbAdapterSetter(act));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pad_print_thumb_gridwithheader);

		loadingHelper = new NetworkChecker(this);
		Bundle extras = getIntent().getExtras();
		code = extras.getString("code");
		title = this.getString(R.string.thumb) + code;

		backView = findViewById(R.id.back);
		backView.setOnClickListener(new ThumbBackClickListener(this));

		gridView = (GridView) findViewById(R.id.grid);
		// A transparent selector means a pressed cell shows no highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setOnItemClickListener(new ThumbItemClickListener(this));
		loadThread = new Thread(new ThumbDataLoader(this));
		loadThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		System.gc();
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
