/*
 * Shows the comment list for the item named by the "linkid" extra. It fetches the list over HTTP,
 * caches the raw JSON and pages it into a DailyAdapter 15 comments at a time. loadComments fetches
 * and parses, then initAdapter builds the first page and posts the adapter through handler.
 * loadMore later appends further slices of the same parsed list. The fields comments, items,
 * loadedCount and noMore hold the paging state all three methods share, and leaving by a right
 * swipe or Back returns the comment count as the result code.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.cache2.DisplayHelper;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.ui.daily.adapter.DailyAdapter;
import cn.com.mm.ui.daily.favorites.LoginPrefs;
import cn.com.mm.ui.daily.model.ArticleDetail;

import com.mediapad.mmutils.MmUtils;

import java.util.ArrayList;

/**
 * Discuss list page
 *
 */
public class DiscussAct extends Activity implements View.OnClickListener{
	
	private Context context;
	
	/**
	 * Data analysis
	 */
	JsonParser commentParser;
	/**
	 * Comment list
	 */
	ArticleDetail comments;
	
	/**
	 * screen width,height
	 */
	DisplayMetrics metrics;
	
	/**
	 * Network monitoring
	 */
	private NetworkChecker netChecker;
	
	/**
	 * Item id sent as the linkid query parameter and passed on to the adapter and to the input
	 * page; set from the launching intent in onCreate.
	 */
	String linkId = "";
	
	/**
	 * 显示一篇日报的评论列表，连续两次请求结果相同的话，不更新评论列表
	 */
	String lastResult = null;
	
	
	ListView listView;
	
	DailyAdapter adapter;
	
	private DisplayHelper storage;
	
	/**
	 * Created in the constructor, which Android runs on the main thread, so runnables posted to it
	 * from a loading thread touch views on the main thread.
	 */
	private Handler handler;
	
	/**
	 * Whether in loading
	 */
	private boolean loading;
	
	/**
	 * 当前显示的评论
	 */
	private ArrayList items;
	
	/**
	 * sublist 中显示多少条数据
	 */
	private int loadedCount = 0;
	/**
	 * 列表中每页显示多少条数据
	 */
	private int pageSize = 15;
	
	/**
	 * no more data
	 */
	boolean noMore;
	
	private TextView emptyView;
	
	public DiscussAct() {
		noMore = false;
		handler = new Handler();
		loading = false;
	}
	
	/**
	 * load comment list
	 */
	@SuppressWarnings("rawtypes")
	final void loadComments() {
		// The fetch returns its text synchronously; this same URL string is the cache key used
		// below, so both must change together.
		String url = "http://www.news.example/api_app_ios_300.php?action=link_comment&linkid=" + linkId;
		String result = HttpUtil.httpGet(url);
		// Proceeds only on a non-null response that differs from lastResult; a null response keeps
		// the current list and lastResult as they are.
		if( (lastResult == null && result != null)
				|| (lastResult != null && result != null && !lastResult.equals(result))){
			comments = commentParser.parseArticleDetail(result);
			if(comments != null){
				lastResult = result;
				initAdapter();
				try {
					// The cache write is serialized on the shared MmUtils.lock, the finally closes
					// the DAO even when saveJson throws, and any exception is only logged, so a
					// cache failure does not undo the list already built.
					synchronized(MmUtils.lock)
					{
						JsonCacheDao jcd = new JsonCacheDao(false);
						try {
							jcd.saveJson("http://www.news.example/api_app_ios_300.php?action=link_comment&linkid=" + linkId, result);
						} finally {
							jcd.close();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 取第一页评论并设置适配器
	 */
	@SuppressWarnings("unchecked")
	final void initAdapter() {
		// The loading flag skips a rebuild while another one is running.
		if(!loading) {
			loading = true;
			items = new ArrayList();
			if(comments.comments != null && comments.comments.size() > 0) {
				// The first page holds min(size, pageSize) comments: 40 comments give 15 with
				// noMore false, 10 give 10 with noMore true. With a null or empty list, items
				// stays empty and noMore keeps its previous value.
				loadedCount = comments.comments.size() < pageSize ? comments.comments.size() : pageSize;
				for (int i = 0; i < loadedCount; i++) {
					items.add(comments.comments.get(i));
				}	
				if (comments.comments.size() - loadedCount > 0) {
					noMore = false;
				} else {
					noMore = true;
				}
			}
			// The adapter gets both the full parsed result and the visible items; loadMore later
			// appends to the list returned by adapter.getItems().
			adapter = new DailyAdapter(context, handler, comments, linkId, items, listView, false, null);
			// Setting the adapter is posted so the view change happens on the main thread,
			// whichever thread called this method.
			handler.post(new SetAdapterRunnable(this));
			loading = false;
		}
	}
	
	public final void loadMore() {
		// Pages only while unshown comments remain; because noMore is left false below, this
		// remaining-count check is what ends paging once loadedCount reaches the total.
		if(!noMore && comments != null && comments.comments != null && comments.comments.size() - loadedCount > 0) {
			handler.post(new ShowLoadingRunnable(this));
			int start = loadedCount;
			// Advances by pageSize or by whatever remains: with 40 comments, loadedCount goes 15,
			// 30, 40, and the third slice holds only 10.
			if (comments.comments.size() - loadedCount < pageSize) {
				loadedCount += comments.comments.size() - loadedCount;
			} else
				loadedCount += pageSize;
			ArrayList temp = new ArrayList();
			for (int i = start; i < loadedCount; i++) {
				temp.add(comments.comments.get(i));
			}
			// Appends the new slice straight to the adapter's list, then posts the refresh so the
			// list redraws on the main thread.
			adapter.getItems().addAll(temp);
			handler.post(new RefreshDoneRunnable(this));
			noMore = false;
		}
	}
	
	float upX = 0.f;
	float upY = 0.f;
	float downX = 0.f;
	float downY = 0.f;
	
	/**
	 * 向右滑动，关闭该页面
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN :
				downX = ev.getRawX();
				downY = ev.getRawY();
				break;

			case MotionEvent.ACTION_UP :
				upX = ev.getRawX();
				upY = ev.getRawY();
				float dx = upX - downX;
				float dy = upY - downY;
				
				//斜率
				double tan = Math.atan(dy/dx);
				
				//低于 45º 的滑动才有效
				boolean slope = Math.abs(tan) < Math.PI/4;
				// Closes only on a rightward swipe longer than 150 raw pixels at an angle under 45
				// degrees: dx 200 and dy 100 give atan(0.5), about 0.46 rad, and close; dx 200 and
				// dy 250 give about 0.90 rad and do not.
				if(downX + 150 < upX && slope){
					setResult(comments != null && comments.comments != null ? comments.comments.size() : 0);
					finish();
					overridePendingTransition(R.anim.stand, R.anim.push_right_out);
				}
				
				break;
			default :
				break;
		}
		// Every event still goes through normal dispatch, so the list keeps scrolling and taking
		// taps during a swipe.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 登录成功后进行相应处理
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 *      android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Only request code 2 is handled, and the input page opens only if a non-empty
			// nickname is stored by then, carrying the same linkid.
			case 2 :
				if (LoginPrefs.getNickname() != null && !LoginPrefs.getNickname().equals("")) {
					Intent intent = new Intent(context, DiscussInputAct.class);
					Bundle extras = new Bundle();
					extras.putString("linkid", linkId);
					intent.putExtras(extras);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in, R.anim.stand);
				}
				break;
			default :
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(MyApp.isWideScreen()){
			this.setContentView(R.layout.daily_discuss_more_1280x720);
		}else{
			this.setContentView(R.layout.daily_discuss_more);
		}
		
		context = this;
		commentParser = new JsonParser();
		
		//网络监听
		netChecker = new NetworkChecker(this);
		
		storage = new DisplayHelper(context);

		//screen info
		metrics = getResources().getDisplayMetrics();
		
		//接收参数
		Intent intent = getIntent();
		if(intent != null){
			Bundle extras = intent.getExtras();
			if(extras != null){
				linkId = extras.getString("linkid");
			}
		}
		
		emptyView = new TextView(context);
		
		/**
		 * comment list 
		 */
		listView = (ListView)this.findViewById(R.id.discuss_list);
		
		// Scrolling is handed to DiscussRefreshTask, and the comment load below starts on its own
		// thread instead of the main thread.
		listView.setOnScrollListener(new DiscussRefreshTask(this));
		
		//加载评论列表
		new LinkCommentLoadThread(this).start();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	/**
	 * 按下back关闭页面
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Acts only on the first Back event, so holding the key does not finish twice; the result
		// code is the comment count, or 0 when nothing was parsed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(comments != null && comments.comments != null){
				setResult(comments.comments.size());
			}else{
				setResult(0);
			}
			finish();
			//退场动画
			overridePendingTransition(R.anim.stand, R.anim.push_right_out);
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	@Override
	public void onClick(View v) {
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.a_2.a(this);
	}
	@Override
	protected void onRestart() {
		// The reload does network I/O, so it runs on its own thread.
		new LinkCommentLoadThread(this).start();
		super.onRestart();
	}
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.a_2.b(this);
	}
}
