/*
 * Exercises the article reader, built from the intent that a tap in the home list starts, against
 * the stub server, using DailyHost's helpers for waiting and tapping. openSecondArticle opens the
 * main screen, waits for the home load, scrolls past the headlines, taps a title and builds the
 * reader from the recorded intent. item finds the row holding the current article's page in the
 * reader's pull list. The first test walks through the page load, the ads, the favourite toggle,
 * share, comments, link routing and paging by drag. The second opens a culture article that has a
 * PDF and checks that its progress bar is hidden.
 */
package cn.com.mm.ui.daily.activity;

import static cn.com.mm.ui.daily.activity.DailyHost.await;
import static cn.com.mm.ui.daily.activity.DailyHost.open;
import static cn.com.mm.ui.daily.activity.DailyHost.page;
import static cn.com.mm.ui.daily.activity.DailyHost.started;
import static cn.com.mm.ui.daily.activity.DailyHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.ServerRule;
import cn.com.mm.bean.Article;
import cn.com.mm.cache.MyStoreDao;
import cn.com.mm.ui.daily.share.ShareDialog;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The article reader, opened from the home list. */
@RunWith(RobolectricTestRunner.class)
public class DailyEntryTest {

	/**
	 * Held as a ClassRule, so one server instance serves every test in this class.
	 */
	@ClassRule
	public static ServerRule content = new ServerRule();

	@Before
	public void setUp() throws Exception {
		// Each test starts from a prepared server and storage, with no menu slide still running
		// and the first run marked as past.
		DailyHost.prepare(content);
		DailyHost.seenBefore();
	}

	/** Opens the reader at the home list's second article, as a tap on its title does. */
	static DailyEntryActivity openSecondArticle() throws InterruptedException {
		HomePageAct home = (HomePageAct) page(open());
		await(() -> DailyHomeTest.loaded(home));
		// The offset is counted from the headline adapter's count, since the rows before the
		// articles grow with the number of headlines.
		home.newsList.setSelection(home.headlineAdapter.count + 4);
		DailyHost.idle();
		// findViewById on the list returns the first matching row's title, which after the
		// selection is the article wanted.
		View title = home.newsList.findViewById(R.id.article_title);
		tap(title);
		Intent intent = started(home);
		assertEquals(DailyEntryActivity.class.getName(), intent.getComponent().getClassName());
		// Robolectric only records started activities, so the reader is built from the recorded
		// intent.
		return Robolectric.buildActivity(DailyEntryActivity.class, intent).setup().get();
	}

	static View item(DailyEntryActivity reader) {
		DailyHost.idle();
		// getChildAt counts only on-screen rows, so adapter position 1 is turned into a child
		// index by subtracting the first visible position.
		return reader.pullView.getChildAt(1 - reader.pullView.getFirstVisiblePosition());
	}

	static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		// One down, ten moves 20 ms apart and an up at 250 ms give the pull view a steady drag of
		// the whole distance instead of a jump.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		for (int step = 1; step <= 10; step++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * step / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 50, toY, 0));
	}

	@Test
	public void showsTheArticleItsCommentsAndAdsPagesByPullingAndOpensWhatItLinks() throws Exception {
		DailyEntryActivity reader = openSecondArticle();
		Article article = reader.currentArticle;
		WebView page = (WebView) item(reader).findViewById(R.id.daily_entry_item_web_view);
		// The web view loads the article's own URL with a type and device query added.
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(article.getUrl() + "?type=android&device="));
		TextView count = (TextView) item(reader).findViewById(R.id.daily_entry_item_comment_count_text_view);
		await(() -> ("(" + article.getCommentCount() + ")").equals(count.getText().toString()));

		// the page finishes loading: the ads show, the top one for its 2 seconds
		WebViewClient client = shadowOf(page).getWebViewClient();
		// Robolectric's WebView loads nothing, so the page's finish is signalled by calling the
		// client directly.
		client.onPageFinished(page, shadowOf(page).getLastLoadedUrl());
		View top = item(reader).findViewById(R.id.daily_entry_item_thumbnail_image_view);
		View bottom = item(reader).findViewById(R.id.daily_entry_item_avatar_image_view);
		await(() -> top.getVisibility() == View.VISIBLE && bottom.getVisibility() == View.VISIBLE);
		// await advances the main looper clock in 20 ms steps, so the top ad's timed hide comes
		// due.
		await(() -> top.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, bottom.getVisibility());

		// the favourite star
		tap(reader.favoriteButton);
		MyStoreDao store = new MyStoreDao(true);
		assertTrue(store.existsByUrl(article.getUrl()));
		store.close();
		// Starring the article sets result code 5 on the reader.
		assertEquals(5, shadowOf(reader).getResultCode());
		tap(reader.favoriteButton);
		store = new MyStoreDao(true);
		assertFalse(store.existsByUrl(article.getUrl()));
		store.close();

		// share and comment open their screens; the comment count comes back
		tap(item(reader).findViewById(R.id.daily_entry_header_view));
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
		tap(reader.findViewById(R.id.entry_comment));
		Intent comments = started(reader);
		assertEquals(DiscussAct.class.getName(), comments.getComponent().getClassName());
		assertEquals(article.getLinkId(), comments.getStringExtra("linkid"));
		// The result code carries the new count: returning 7 makes the label read "(7)".
		shadowOf(reader).receiveResult(comments, 7, null);
		assertEquals("(7)", count.getText().toString());

		// links
		client.shouldOverrideUrlLoading(page, "http://www.baidu.com/a.html");
		// An ordinary web link opens inside the app's link screen.
		assertEquals(EntryHrefAct.class.getName(), started(reader).getComponent().getClassName());
		client.shouldOverrideUrlLoading(page, "http://www.appserver.example/v/1.mp4");
		assertEquals(VideoPlayActivity.class.getName(), started(reader).getComponent().getClassName());
		long t = SystemClock.uptimeMillis();
		// A down and up on the page come before the picture link, as a finger's tap on it would.
		page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		client.shouldOverrideUrlLoading(page, "JSCall://jsonURL=http://www.photoalbum.example/album_photos.php?id=1#2");
		Intent pictures = started(reader);
		assertEquals(PicSingleAct.class.getName(), pictures.getComponent().getClassName());
		// The number after the '#' becomes the picture index, 2 here.
		assertEquals(2, pictures.getIntExtra("pic_index", 0));

		// pulling down shows the previous article, pulling up the next
		int index = reader.currentIndex;
		reader.pullView.setSelection(0);
		// From the top, an 880 px downward drag pulls in the previous article.
		drag(reader.pullView, 20, 900);
		await(() -> reader.currentIndex == index - 1);
		reader.pullView.setSelection(reader.pullView.getCount() - 1);
		// From the last row, an upward drag goes on to the next article, back to where it started.
		drag(reader.pullView, 420, -900);
		await(() -> reader.currentIndex == index);
	}

	@Test
	public void anArticleWithAPdfShowsItWithoutTheRing() throws Exception {
		// the culture section's second article comes with a PDF
		CategoryActivity section = (CategoryActivity) DailyHost.choose(open(), R.id.culture_title);
		await(() -> section.items.size() == 4 && DailyCategoryTest.shows(section, 4));
		tap(DailyCategoryTest.row(section, 1));
		DailyEntryActivity reader = Robolectric.buildActivity(DailyEntryActivity.class, started(section)).setup().get();
		// The reader is waited on until its header layout holds exactly one child before the
		// progress bar is checked.
		await(() -> ((ViewGroup) item(reader).findViewById(R.id.daily_entry_item_header_layout)).getChildCount() == 1);
		DailyHost.idle();
		assertEquals(View.GONE, item(reader).findViewById(R.id.daily_entry_item_progress_bar).getVisibility());
	}
}
