/*
 * Robolectric tests that drive the phone reader (EntryActivity) and photo gallery (PicActivity)
 * through their views, against a stub server shared by every test through a class rule. Each test
 * fetches its articles from the server's list.json through HttpUtil and JsonParser, opens the
 * activity with the extras the lists pass, then clicks views or calls the WebViewClient directly.
 * Gallery tests must wait for the load thread to set the pager's adapter and then idle the main
 * looper before they inspect pages or titles. Favourite state is read back through a separate
 * MyStoreDao, so the asserts check the database rather than the icons.
 */
package cn.com.mm.ui.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.ServerRule;
import cn.com.mm.bean.Article;
import cn.com.mm.cache.MyStoreDao;
import cn.com.mm.config.DisplayRatio;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.stub.server.PhotoLists;
import cn.com.mm.ui.pad.view.ViewPagerExt;
import cn.com.mm.weibo.ui.SINAAuthorizationAct_note;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older phone UI's article reader and photo gallery, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class PhoneReaderTest {

	/**
	 * One server serves all tests in the class, so setUp clears its request log so that
	 * awaitRequest sees only the current test's requests.
	 */
	@ClassRule
	public static ServerRule content = new ServerRule();

	/**
	 * Base of the JSON feeds; article() appends list.json to it.
	 */
	static final String JSON = "http://www.appserver.example/json/";

	@Before
	public void setUp() {
		// External storage is reported as mounted for each test, so code that checks the storage
		// state finds it available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PhotoLists.register(content.server);
		content.server.clearRequests();
		// DisplayRatio.ratioX is static and outlives one test, so it is set again to the screen
		// width in pixels before each one.
		DisplayRatio.ratioX = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
	}

	// --- the jobs ---

	@Test
	public void articlePageLoadsAndItsFavouriteButtonStoresAndRemovesIt() {
		Article article = article(0);
		EntryActivity entry = openArticle(article);
		WebView web = entry.findViewById(R.id.entry_webView);
		assertEquals(article.getUrl(), shadowOf(web).getLastLoadedUrl());

		ImageView favourite = entry.findViewById(R.id.entry_close_favorite_icon);
		assertEquals(R.drawable.favorite_normal, shadowOf(favourite.getDrawable()).getCreatedFromResId());
		favourite.performClick();
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
		// Storing the article also sets the activity's result code to 5.
		assertEquals(5, shadowOf(entry).getResultCode());
		assertEquals(R.drawable.favorite_red, shadowOf(favourite.getDrawable()).getCreatedFromResId());
		// stored() opens its own DAO, so this checks that the row reached the store and not just
		// that the icon changed.
		assertTrue(stored(article));

		favourite.performClick();
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		// After removal the icon becomes favorite_gray, not the favorite_normal it started with.
		assertEquals(R.drawable.favorite_gray, shadowOf(favourite.getDrawable()).getCreatedFromResId());
		assertFalse(stored(article));
	}

	@Test
	public void shareOpensTheWeiboChooserWithTheArticle() {
		EntryActivity entry = openArticle(article(0));
		entry.findViewById(R.id.entry_share_view).performClick();
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("选择分享类型", shadowOf(chooser).getTitle().toString());
		shadowOf(chooser).clickOnItem(0);
		Intent signIn = shadowOf(entry).getNextStartedActivity();
		assertEquals(SINAAuthorizationAct_note.class.getName(), signIn.getComponent().getClassName());
		// The shared text is built from the article's title and its share URL.
		assertEquals("推荐@示例杂志 文章《文章1》 http://www.mediashare.example/s/1", signIn.getStringExtra("content"));
	}

	@Test
	public void aPictureLinkInThePageOpensTheGalleryAtThatPhoto() throws Exception {
		Article article = article(0);
		EntryActivity entry = openArticle(article);
		WebView web = entry.findViewById(R.id.entry_webView);
		// the link as the served page holds it
		Matcher link = Pattern.compile("href=\"(JSCall://[^\"]+)\"").matcher(HttpUtil.httpGetText(article.getUrl()));
		assertTrue(link.find());
		// Returning true means the client handled the link itself, by starting the gallery at the
		// index the link carries.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
		Intent gallery = shadowOf(entry).getNextStartedActivity();
		assertEquals(PicActivity.class.getName(), gallery.getComponent().getClassName());
		assertEquals(2, gallery.getIntExtra("pic_index", -1));

		PicActivity pics = openGallery(gallery);
		ViewPagerExt pager = pics.findViewById(R.id.pager);
		assertEquals(2, pager.getCurrentItem());
		assertEquals("春三", ((TextView) pics.findViewById(R.id.dialog_title)).getText().toString());
	}

	@Test
	public void aFailedLoadRetriesOnceThenShowsTheErrorHeader() {
		Article article = article(0);
		EntryActivity entry = openArticle(article);
		WebView web = entry.findViewById(R.id.entry_webView);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Loading about:blank first means the next assert on the last loaded URL can only pass if
		// the error handler reloaded the article.
		web.loadUrl("about:blank");
		client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", article.getUrl());
		assertEquals(article.getUrl(), shadowOf(web).getLastLoadedUrl());
		assertEquals(View.GONE, entry.findViewById(R.id.header_view_id).getVisibility());
		// The second failure for the same page no longer retries; it shows the error header and
		// hides the content and the close panel.
		client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", article.getUrl());
		assertEquals(View.VISIBLE, entry.findViewById(R.id.header_view_id).getVisibility());
		assertEquals(View.GONE, entry.findViewById(R.id.entry_content_scroll_view).getVisibility());
		assertEquals(View.GONE, entry.findViewById(R.id.entry_close_panel_root).getVisibility());
	}

	@Test
	public void galleryPagesBySwipingAndTheTitleFollows() throws Exception {
		PicActivity pics = openGallery(galleryIntent("http://www.appserver.example/photo_list.php?article=101", 1));
		ViewPagerExt pager = pics.findViewById(R.id.pager);
		TextView title = pics.findViewById(R.id.dialog_title);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("春二", title.getText().toString());

		// A direction of -1 drags the finger to the left, which moves forward one page, from 1 to
		// 2; the two swipes to the right below step back 2 to 1 to 0.
		swipe(pager, -1);
		assertEquals(2, pager.getCurrentItem());
		assertEquals("春三", title.getText().toString());
		swipe(pager, 1);
		swipe(pager, 1);
		assertEquals(0, pager.getCurrentItem());
		assertEquals("春一", title.getText().toString());

		// a tap on the photo hides the controls, another shows them
		View photo = pager.findViewWithTag("http://www.appserver.example/img/a.png");
		photo.performClick();
		assertEquals(View.GONE, pics.findViewById(R.id.thumbnails).getVisibility());
		assertEquals(View.GONE, title.getVisibility());
		photo.performClick();
		assertEquals(View.VISIBLE, title.getVisibility());

		// a thumbnail turns to its photo
		GridView thumbs = pics.findViewById(R.id.thumbnails);
		assertEquals(3, thumbs.getAdapter().getCount());
		// getView with a null convertView builds a fresh thumbnail; its click posts the page
		// change, so the main looper must be idled before checking.
		thumbs.getAdapter().getView(2, null, thumbs).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getCurrentItem());
		assertEquals("春三", title.getText().toString());
	}

	// --- the rules and error paths under them ---

	@Test
	public void inPageLinksOtherThanPictureListsDoNotOpenTheGallery() {
		EntryActivity entry = openArticle(article(0));
		WebView web = entry.findViewById(R.id.entry_webView);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// ordinary links are left to the page
		assertFalse(client.shouldOverrideUrlLoading(web, "http://www.appserver.example/a/2.html"));
		// other JSCall links are taken and do nothing
		assertTrue(client.shouldOverrideUrlLoading(web, "jscall://share"));
		assertNull(shadowOf(entry).getNextStartedActivity());
		// a list without an index opens at the first photo; a bare "#" gives no index at all
		String list = "http://www.appserver.example/photo_list.php?article=101";
		assertTrue(client.shouldOverrideUrlLoading(web, "JSCall://jsonURL=" + list));
		Intent gallery = shadowOf(entry).getNextStartedActivity();
		assertEquals(0, gallery.getIntExtra("pic_index", -1));
		assertEquals(list, gallery.getStringExtra("url"));
		// With a trailing "#" and nothing after it, the intent carries the list URL but no
		// pic_index extra at all.
		assertTrue(client.shouldOverrideUrlLoading(web, "JSCall://jsonURL=" + list + "#"));
		gallery = shadowOf(entry).getNextStartedActivity();
		assertFalse(gallery.hasExtra("pic_index"));
		assertEquals(list, gallery.getStringExtra("url"));
	}

	@Test
	public void aStoredArticleOpensMarkedAndOneWithoutShareUrlCannotBeShared() {
		Article article = article(1);
		// The article is stored before the activity is created, so it opens with the favourite
		// icon already marked as favorite_pressed.
		MyStoreDao store = new MyStoreDao(false);
		store.insert(article);
		store.close();
		EntryActivity entry = openArticle(article);
		ImageView favourite = entry.findViewById(R.id.entry_close_favorite_icon);
		assertEquals(R.drawable.favorite_pressed, shadowOf(favourite.getDrawable()).getCreatedFromResId());
		assertTrue(entry.findViewById(R.id.entry_close_share_weibo_icon).isEnabled());
		entry.findViewById(R.id.entry_close_share_weibo_icon).performClick();
		assertEquals("选择分享类型", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// Removing the third article's share URL from the served JSON yields an article with no
		// share URL, whose weibo button must be disabled.
		Article unshared = (Article) JsonParser.parseArticleList(
				HttpUtil.httpGet(JSON + "list.json").replace("http://www.mediashare.example/s/3", "")).get(2);
		ImageView weibo = openArticle(unshared).findViewById(R.id.entry_close_share_weibo_icon);
		assertFalse(weibo.isEnabled());
		assertEquals(R.drawable.share_weibo_disabled, shadowOf(weibo.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aGalleryWhoseListIsNotServedStaysLoading() throws Exception {
		// openGallery is not used here because it would wait for an adapter that this list never
		// produces.
		PicActivity pics = Robolectric.buildActivity(PicActivity.class,
				galleryIntent("http://www.appserver.example/photo_list.php?article=999", 0)).setup().get();
		assertNotNull(content.server.awaitRequest("/photo_list.php", 5000));
		// the load thread posts the pictures, if any, before it ends
		ServerRule.awaitEnd(PicLoadThread.class.getName());
		assertNull(((ViewPagerExt) pics.findViewById(R.id.pager)).getAdapter());
		assertEquals(View.VISIBLE, pics.findViewById(R.id.photo_loading).getVisibility());
	}

	// --- helpers ---

	static Article article(int i) {
		// Each call fetches and parses list.json again and returns the entry at index i.
		return (Article) JsonParser.parseArticleList(HttpUtil.httpGet(JSON + "list.json")).get(i);
	}

	static boolean stored(Article article) {
		// Each check opens its own DAO and closes it before returning.
		MyStoreDao store = new MyStoreDao(true);
		boolean stored = store.existsByUrl(article.getUrl());
		store.close();
		return stored;
	}

	/** The article, opened as the article lists open it. */
	static EntryActivity openArticle(Article article) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", article.getUrl());
		bundle.putSerializable(Article.class.getName(), article);
		bundle.putString("BACK_TEXT", "返回");
		// setup() runs the activity through create, start and resume, so its views and WebView
		// load are ready when this returns.
		return Robolectric.buildActivity(EntryActivity.class, intent.putExtras(bundle)).setup().get();
	}

	static Intent galleryIntent(String url, int index) {
		// The gallery's title extra is fixed, and only the list URL and starting index vary.
		return new Intent(RuntimeEnvironment.getApplication(), PicActivity.class).putExtra("title", "文章1")
				.putExtra("url", url).putExtra("pic_index", index);
	}

	static PicActivity openGallery(Intent intent) throws Exception {
		PicActivity pics = Robolectric.buildActivity(PicActivity.class, intent).setup().get();
		ViewPagerExt pager = pics.findViewById(R.id.pager);
		// The pager's adapter is set only once the pictures are loaded, so this polls until it
		// appears; the idle after it runs the work posted with it, such as the title update.
		ServerRule.idleUntil(() -> pager.getAdapter() != null);
		shadowOf(Looper.getMainLooper()).idle();
		return pics;
	}

	static void swipe(View v, int direction) {
		// The touch starts at the view's centre; with a width of 480, the five moves go 40, 80,
		// 120, 160 and 200 pixels, and the release is 240 pixels from the start, 60 ms later.
		long t = SystemClock.uptimeMillis();
		float y = v.getHeight() / 2f, from = v.getWidth() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 5; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
					from + direction * i * v.getWidth() / 12f, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP,
				from + direction * v.getWidth() / 2f, y, 0));
		// Sixty 16 ms frames advance the looper clock by 960 ms, and computeScroll on each frame
		// lets the pager's scroller finish settling on the new page.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			v.computeScroll();
		}
	}
}
