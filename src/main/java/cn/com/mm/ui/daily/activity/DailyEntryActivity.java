package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.bean.Article;
import cn.com.mm.cache.MyStoreDao;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.ui.daily.adapter.EntryAdapter;
import cn.com.mm.ui.daily.favorites.FavoriteManager;
import cn.com.mm.ui.daily.view.EntryListView;

import com.mediapad.mmutils.MmUtils;

import java.util.List;

/**
 * The article reader. It pages through the list in the extra "article_list", starting at
 * "pageIndex": pulling the page down shows the previous article, pulling it up the next. The back
 * button carries "BACK_TEXT". With "pic_to_entry" (opened from a picture story) a picture link in
 * the article returns its index as the result's "pic_index" instead of opening the pictures
 * again. Result 5 means that a favourite was added or removed.
 */
public class DailyEntryActivity extends Activity {
	public static int requestCode = 202;
	/** DiscussAct is opened for this request; it answers with the article's comment count. */
	static final int COMMENTS = 256;
	static Animation nextInAnimation, nextOutAnimation, prevInAnimation, prevOutAnimation;

	Handler mainHandler;
	List entries;
	int currentIndex;
	Article currentArticle;
	EntryAdapter entryAdapter;
	EntryListView pullView;
	View contentView;
	View toolbarView;
	View retryView;
	ImageView favoriteButton;
	boolean isFavorited;
	FavoriteManager favoriteSyncer;
	private boolean picToEntry;
	private NetworkChecker networkChecker;

	private static Animation slide(float fromY, float toY) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		animation.setDuration(250);
		return animation;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MyApp.isWideScreen() ? R.layout.daily_entry_new_1280x720 : R.layout.daily_entry_new);
		mainHandler = new Handler();
		networkChecker = new NetworkChecker(this);
		nextOutAnimation = slide(0f, -1f);
		nextInAnimation = slide(1f, 0f);
		prevOutAnimation = slide(0f, 1f);
		prevInAnimation = slide(-1f, 0f);
		favoriteSyncer = new FavoriteManager(this, new JsonParser(), mainHandler);

		Bundle extras = getIntent().getExtras();
		entries = (List) extras.getSerializable("article_list");
		picToEntry = extras.getBoolean("pic_to_entry");

		TextView backView = (TextView) findViewById(R.id.entry_back);
		backView.setText(extras.getString("BACK_TEXT"));
		backView.setOnClickListener(new DailyEntryCloseListener(this));
		toolbarView = findViewById(R.id.entry_toolbar);
		findViewById(R.id.entry_comment).setOnClickListener(new DailyEntryFavoriteListener(this));
		findViewById(R.id.entry_refresh).setOnClickListener(new DailyEntryRefreshListener(this));
		retryView = findViewById(R.id.entry_retry);
		retryView.setOnClickListener(new DailyEntryReloadListener(this));
		favoriteButton = (ImageView) findViewById(R.id.entry_favorite);
		favoriteButton.setOnClickListener(new DailyEntryStarListener(this));
		contentView = findViewById(R.id.entry_content);
		pullView = (EntryListView) findViewById(R.id.entry_list);
		pullView.setPullListener(new DailyPullListener(this));

		showEntry(extras.getInt("pageIndex"));
	}

	/** Shows entries[index]: its page, its comments and whether it is a favourite. */
	final void showEntry(int index) {
		if (entryAdapter != null) {
			entryAdapter.recycleDocument();
		}
		currentIndex = index;
		currentArticle = (Article) entries.get(index);
		synchronized (MmUtils.dbLock) {
			MyStoreDao dao = new MyStoreDao(true);
			isFavorited = dao.existsByUrl(currentArticle.getUrl());
			dao.close();
		}
		favoriteButton.setImageResource(isFavorited ? R.drawable.daily_store_gray : R.drawable.daily_store_no_gray);
		retryView.setVisibility(networkChecker.isNetworkAvailable() ? View.GONE : View.VISIBLE);
		entryAdapter = new EntryAdapter(this, mainHandler, pullView, currentArticle.getUrl(), currentArticle, false,
				new DailyEntryAdapterListener(this));
		entryAdapter.returnResult = picToEntry;
		pullView.setAdapter(entryAdapter);
	}

	/** Loads the current article again. */
	final void refreshEntry() {
		showEntry(currentIndex);
	}

	/** Opens the current article's comments. */
	static void openComments(DailyEntryActivity act) {
		Intent intent = new Intent(act, DiscussAct.class);
		intent.putExtra("linkid", act.currentArticle.getLinkId());
		act.startActivityForResult(intent, COMMENTS);
		act.overridePendingTransition(R.anim.push_left_in, R.anim.stand);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == COMMENTS) {
			// 258: a tag was tapped there, and the main screen now shows that tag's list.
			if (resultCode == 258) {
				finish();
			} else {
				entryAdapter.setCommentCount(resultCode);
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (entryAdapter != null) {
			entryAdapter.recycleDocument();
		}
		super.onDestroy();
	}
}
