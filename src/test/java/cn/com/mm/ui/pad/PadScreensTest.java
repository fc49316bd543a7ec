/*
 * Runs the tablet's jobs end to end from the home, PadMainAct_new: magazines and ads, sections,
 * the reader, pictures, favourites, offline reading, the menu and the update check. Each screen is
 * built by start, which keeps its controller so close() can tear them all down after the test.
 * Moving on goes through follow, which takes the intent the last screen started, checks its class
 * and builds that activity. until polls a condition while moving the main looper ahead 20 ms per
 * round; home, magazine, section and reader chain into the path most tests take. The PadService
 * stub is registered once, and tablet() resets its ad reports and the recorded requests before
 * each test.
 */
package cn.com.mm.ui.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.mm.R;
import cn.com.mm.ServerRule;
import cn.com.mm.bean.CategoryItem;
import cn.com.mm.bean.Curtain;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.cache.PadStoreDao;
import cn.com.mm.config.PathConfig;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.stub.server.PadService;
import cn.com.mm.stub.server.StubServer;
import cn.com.mm.ui.pad.parser.JsonParser;
import cn.com.mm.ui.pad.view.EntryViewGroup;
import cn.com.mm.ui.pad.view.MazViewGroup;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The tablet's jobs, from the home as LogoActivity starts it, on a 4.x tablet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PadScreensTest {

	/**
	 * One server for the class; the offline test replaces it and registers the service again.
	 */
	@ClassRule
	public static ServerRule content = new ServerRule();
	/**
	 * Static, so the class-level registration and every test share it; tests read the ad reports
	 * it records.
	 */
	static PadService pad;
	/**
	 * Controllers of every activity this test built, in start order, torn down in close().
	 */
	final List<ActivityController> started = new ArrayList<>();

	@BeforeClass
	public static void serve() {
		pad = PadService.register(content.server);
	}

	@Before
	public void tablet() {
		// Release 4.2 is what the update check sends.
		ShadowBuild.setVersionRelease("4.2");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		content.server.clearRequests();
		// Cleared so report keys from an earlier test cannot satisfy a wait.
		pad.adReports.clear();
	}

	@After
	public void close() throws Exception {
		// the home's offline download is started on a thread of its own: let it get going before
		// the home stops it
		Thread.sleep(500);
		for (ActivityController c : started) {
			// Each one is paused, stopped and destroyed in the order it was started; the home
			// stops its offline download during this teardown.
			c.pause().stop().destroy();
		}
	}

	static void until(BooleanSupplier condition) throws InterruptedException {
		// Twenty-second limit; each round runs the main-looper tasks due in the next 20 ms and
		// sleeps 20 ms so background threads get time, and it throws AssertionError when time runs
		// out.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	<T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		// Recorded so close() tears it down.
		started.add(c);
		return c.get();
	}

	/** The activity the screen just started, built from the intent it sent. */
	<T extends Activity> T follow(Activity from, Class<T> type) {
		// Takes one intent off the queue; when nothing was started, getComponent fails on null.
		Intent sent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), sent.getComponent().getClassName());
		return start(type, sent);
	}

	/** The update prompt the home showed at start (then closed, so that it is out of the way). */
	AlertDialog updatePrompt;

	PadMainAct_new home() throws Exception {
		PadMainAct_new home = start(PadMainAct_new.class,
				new Intent(RuntimeEnvironment.getApplication(), PadMainAct_new.class));
		// The first magazine's title, the download progress text and the update prompt all come
		// from background work, so each is waited for.
		until(() -> "时尚".equals(text(home, R.id.title)));
		until(() -> text(home, R.id.progress).startsWith("已下载"));
		until(() -> shown(AlertDialog.class) != null);
		updatePrompt = shown(AlertDialog.class);
		// Kept in updatePrompt for the update test, then dismissed so that later dialog lookups
		// find other dialogs.
		updatePrompt.dismiss();
		return home;
	}

	/** The magazine at the home's current page, opened by a tap on its page. */
	PadSubMainAct_new magazine(PadMainAct_new home) {
		// Each pager page is tagged with its magazine's URL; the current item's URL finds the page
		// to tap.
		home.pager.findViewWithTag(((CategoryItem) home.items.get(home.pager.getCurrentItem())).getUrl()).performClick();
		return follow(home, PadSubMainAct_new.class);
	}

	/** The grid of sections on the magazine's current page. */
	static GridView grid(PadSubMainAct_new magazine) {
		// The pager keeps neighbouring pages as children too, so the current page's grid is the
		// one whose first cell is the current magazine's first sub-item, compared by identity;
		// null until that page has its adapter.
		Object first = ((CategoryItem) magazine.magazines.get(magazine.viewPager.getCurrentItem())).getSubItems().get(0);
		for (int i = 0; i < magazine.viewPager.getChildCount(); i++) {
			GridView grid = (GridView) magazine.viewPager.getChildAt(i).findViewById(R.id.type_pad_grid);
			if (grid.getAdapter() != null && grid.getAdapter().getItem(0) == first) return grid;
		}
		return null;
	}

	/** The article list the magazine's current page opens from its grid cell. */
	PadTabAct section(PadSubMainAct_new magazine, int cell) throws Exception {
		// Waits for the magazine list and the current grid, clicks the cell with no view, then
		// waits until the list screen shows its title.
		until(() -> magazine.magazines != null && !magazine.magazines.isEmpty() && grid(magazine) != null);
		grid(magazine).performItemClick(null, cell, cell);
		PadTabAct section = follow(magazine, PadTabAct.class);
		until(() -> section.titleView.getText().length() > 0);
		return section;
	}

	/** The reader, opened from the section list's row (the header is row 0). */
	PadEntryAct reader(PadTabAct section, int row) {
		// The row number serves as both position and id, with no view.
		section.tabList.performItemClick(null, row, row);
		return follow(section, PadEntryAct.class);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static void tap(View v) {
		// Press and release at (10, 10) inside the view, 50 ms apart and with no move, read as a
		// tap.
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	/** A quick swipe to the left across most of the screen, as a finger makes it. */
	static List<MotionEvent> swipeLeft() {
		// From x = 1100, four moves of 220 px 15 ms apart reach 880, 660, 440 and 220, and the
		// finger lifts at 220 after 75 ms: 880 px to the left.
		long now = SystemClock.uptimeMillis();
		List<MotionEvent> events = new ArrayList<>();
		events.add(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1100, 400, 0));
		for (int i = 1; i <= 4; i++) {
			events.add(MotionEvent.obtain(now, now + 15 * i, MotionEvent.ACTION_MOVE, 1100 - 220 * i, 400, 0));
		}
		events.add(MotionEvent.obtain(now, now + 75, MotionEvent.ACTION_UP, 220, 400, 0));
		return events;
	}

	/**
	 * The swipe on the reader: each event goes through the reader's group, then to the page under
	 * the finger (the host lays no WebView out, so the group cannot find it by position itself).
	 */
	static void swipeLeft(EntryViewGroup group) {
		// The page is taken before the swipe, so every event, the up included, goes to the page
		// that was current when the swipe began.
		View page = group.getChildAt(group.currentIndex);
		for (MotionEvent e : swipeLeft()) {
			group.dispatchTouchEvent(e);
			page.dispatchTouchEvent(e);
		}
	}

	static <T extends Dialog> T shown(Class<T> type) {
		// Returns the first shown dialog of the type that is still showing, or null when none is.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (type.isInstance(d) && d.isShowing()) return type.cast(d);
		}
		return null;
	}

	static boolean saved(String url) {
		// Closed in finally, so the DAO is released even when the lookup throws.
		PadStoreDao dao = new PadStoreDao(true);
		try {
			return dao.existsByUrl(url);
		} finally {
			dao.close();
		}
	}

	static Curtain curtain(String serial, String category, int index) {
		// Fetches the served article list again and parses one Curtain from it: the same data the
		// screens show.
		return (Curtain) JsonParser.parseCurtains(HttpUtil.httpGet(PadService.articlesUrl(serial, category))).get(index);
	}

	@Test
	public void homeShowsTheMagazinesAndAsksBeforeLeaving() throws Exception {
		PadMainAct_new home = home();
		assertEquals("二月刊", text(home, R.id.subtitle));
		// The ad sits as the first child of the bottom layout.
		ImageView ad = (ImageView) ((ViewGroup) home.findViewById(R.id.layout_bottom)).getChildAt(0);
		// the strip is cleared with an empty picture first: the ad's own has a bitmap
		until(() -> ad.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) ad.getDrawable()).getBitmap() != null);
		// 448 px wide in this configuration.
		assertEquals(448, ad.getLayoutParams().width);
		// The stub records a report under 9/0 once the first magazine's ad is shown; the second
		// magazine's is 12/0.
		until(() -> pad.adReports.containsKey("9/0"));

		// Next moves to the second magazine, where prev is shown, next is invisible and the
		// progress reads 50%.
		home.findViewById(R.id.next).performClick();
		until(() -> "生活".equals(text(home, R.id.title)));
		assertEquals("三月刊", text(home, R.id.subtitle));
		assertEquals(View.VISIBLE, home.findViewById(R.id.prev).getVisibility());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.next).getVisibility());
		until(() -> pad.adReports.containsKey("12/0"));
		until(() -> "已下载50%".equals(text(home, R.id.progress)));
		PadSubMainAct_new second = magazine(home);
		until(() -> "生活".equals(text(second, R.id.page_title)));
		home.findViewById(R.id.prev).performClick();
		until(() -> "时尚".equals(text(home, R.id.title)));
		// back from the first magazine, opened after the second, stays on the first
		PadSubMainAct_new first = magazine(home);
		until(() -> "时尚".equals(text(first, R.id.page_title)));
		// The first magazine's intent and result code are handed back to the home, which stays on
		// page 0 although the second magazine was opened earlier.
		shadowOf(home).receiveResult(first.getIntent(), shadowOf(first).getResultCode(), null);
		assertEquals(0, home.pager.getCurrentItem());
		// The swipe goes straight to the pager and moves it to the second magazine.
		for (MotionEvent e : swipeLeft()) {
			home.pager.dispatchTouchEvent(e);
		}
		until(() -> "生活".equals(text(home, R.id.title)));

		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Back only shows the shortcut dialog.
		assertFalse("BACK only asks", home.isFinishing());
		cn.com.mm.ui.pad.view.ShortcutDialog exit = shown(cn.com.mm.ui.pad.view.ShortcutDialog.class);
		((CheckBox) exit.findViewById(0x7f090155)).setChecked(true);
		exit.findViewById(0x7f090157).performClick();
		assertTrue(home.isFinishing());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.get(sent.size() - 1).getAction());
	}

	@Test
	public void aMagazineShowsItsSectionsAndAdsAndOpensASection() throws Exception {
		PadMainAct_new home = home();
		PadSubMainAct_new magazine = magazine(home);
		until(() -> "时尚".equals(text(magazine, R.id.page_title)));
		assertEquals("二月刊", text(magazine, R.id.page_summary));
		// The magazine's ad is the first child of its loading layout.
		ImageView ad = (ImageView) magazine.loadingLayout.getChildAt(0);
		until(() -> ad.getDrawable() != null);
		assertEquals(448, ad.getLayoutParams().width);
		until(() -> pad.adReports.containsKey("9/0"));
		// Clicking the ad opens the reader on the ad's article and records 9/1; that reader hides
		// its tab-open button.
		ad.performClick();
		PadEntryAct adPage = follow(magazine, PadEntryAct.class);
		until(() -> pad.adReports.containsKey("9/1"));
		assertEquals(View.GONE, adPage.findViewById(R.id.pad_entry_tab_open).getVisibility());
		// The ad's reader has three pages, and the static selectedIndex reads 1.
		until(() -> adPage.curtains != null && adPage.entryGroup.getChildCount() == 3);
		assertEquals(1, PadEntryAct.selectedIndex);

		PadTabAct section = section(magazine, 0);
		// The magazine's first page has two section cells.
		assertEquals(2, grid(magazine).getAdapter().getCount());
		until(() -> section.tabAdapter != null && section.tabList.getAdapter() != null);
		assertEquals("春装", section.titleView.getText().toString());
		assertEquals("新一季的颜色", section.descView.getText().toString());
		assertEquals("共2张图片", section.countView.getText().toString());
		// One served article is not listed, so the list's adapter has one row.
		assertEquals("the hidden one is left out", 1, section.tabAdapter.getCount());
		View row = section.tabAdapter.getView(0, null, section.tabList);
		assertEquals("街拍", text(row, R.id.type_pad_detail_title));
	}

	@Test
	public void theReaderPagesMarksFavouritesAndOpensLinks() throws Exception {
		PadTabAct section = section(magazine(home()), 0);
		until(() -> section.tabAdapter != null);
		PadEntryAct swiped = reader(section, 0);
		// Row 0 opens a reader with two pages, starting at 0.
		assertEquals(2, swiped.entryGroup.getChildCount());
		assertEquals(0, swiped.entryGroup.currentIndex);
		swipeLeft(swiped.entryGroup);
		// The swipe moves exactly one page.
		assertEquals("one swipe, one page", 1, swiped.entryGroup.currentIndex);
		// The tab-open button closes the reader and starts nothing new.
		swiped.findViewById(R.id.pad_entry_tab_open).performClick();
		assertTrue("back to the list it came from", swiped.isFinishing());
		assertNull(shadowOf(swiped).getNextStartedActivity());

		// Row 1 opens the same two pages at index 1.
		PadEntryAct reader = reader(section, 1);
		EntryViewGroup pages = reader.entryGroup;
		assertEquals(2, pages.getChildCount());
		assertEquals(1, pages.currentIndex);
		WebView street = (WebView) pages.getChildAt(1);
		// Each page's web view loads its own page URL, here article 3 of serial 201.
		until(() -> PadService.pageUrl("201", "3").equals(shadowOf(street).getLastLoadedUrl()));
		assertEquals("街拍", text(((ViewGroup) reader.curtainRow).getChildAt(1), R.id.pad_item_curtain_author));

		// Clicking the first cell of the curtain row goes to page 0.
		reader.curtainRow.getChildAt(0).performClick();
		assertEquals(0, pages.currentIndex);
		WebView spring = (WebView) pages.getChildAt(0);
		until(() -> PadService.pageUrl("201", "1").equals(shadowOf(spring).getLastLoadedUrl()));
		WebViewClient client = shadowOf(spring).getWebViewClient();
		// Calling onPageFinished on the page's client by hand hides the loading view.
		client.onPageFinished(spring, PadService.pageUrl("201", "1"));
		assertEquals(View.GONE, reader.findViewById(R.id.pad_entry_loading).getVisibility());

		// Each tap toggles the bottom bar.
		tap(spring);
		assertEquals(View.GONE, reader.bottomBar.getVisibility());
		tap(spring);
		assertEquals(View.VISIBLE, reader.bottomBar.getVisibility());

		// The right button toggles the favourite: the first click saves the page and the second
		// removes it, each with its own toast.
		reader.rightButton.performClick();
		assertEquals(reader.getString(0x7f050072), ShadowToast.getTextOfLatestToast());
		assertTrue(saved(PadService.pageUrl("201", "1")));
		reader.rightButton.performClick();
		assertEquals(reader.getString(0x7f050073), ShadowToast.getTextOfLatestToast());
		assertFalse(saved(PadService.pageUrl("201", "1")));

		assertTrue(client.shouldOverrideUrlLoading(spring, "JSCall://jsonURL=" + PadService.picturesUrl("201", "1")));
		assertEquals(PadPicAct.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
		assertTrue(client.shouldOverrideUrlLoading(spring, "JSCall://OpenURL=http://www.news.example/spring"));
		Intent browser = shadowOf(reader).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.news.example/spring", browser.getDataString());
		assertTrue(client.shouldOverrideUrlLoading(spring, "JSCall://OpenVideoForAndroid=http://www.magazine.example/video/1.mp4"));
		PadVideoAct video = follow(reader, PadVideoAct.class);
		assertEquals("http://www.magazine.example/video/1.mp4", shadowOf(video.videoView).getVideoURIString());

		// The main button starts the new home and finishes the reader.
		reader.findViewById(R.id.pad_entry_main_open).performClick();
		assertEquals(PadMainAct_new.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
		assertTrue(reader.isFinishing());
	}

	@Test
	public void picturesPageJumpAndShare() throws Exception {
		PadTabAct section = section(magazine(home()), 0);
		until(() -> section.tabAdapter != null);
		PadEntryAct reader = reader(section, 0);
		// In this reader the back button opens the article's pictures screen.
		reader.backButton.performClick();
		PadPicAct pictures = follow(reader, PadPicAct.class);
		// Two thumbnails, and two gallery pages.
		until(() -> pictures.thumbRow.getChildCount() == 2);
		MazViewGroup gallery = pictures.gallery;
		assertEquals(2, gallery.getChildCount());
		assertEquals("图一", pictures.titleView.getText().toString());
		// Found by its image URL tag; the wait covers its image load.
		ImageView second = (ImageView) gallery.findViewWithTag("http://www.photoalbum.example/img/a.png");
		until(() -> second.getDrawable() != null);

		// Clicking the second thumbnail jumps to picture 1 and shows its title; selectedIndex is
		// static.
		pictures.thumbRow.getChildAt(1).performClick();
		assertEquals("图二", pictures.titleView.getText().toString());
		assertEquals(1, PadPicAct.selectedIndex);

		// The next button toggles the info panel.
		pictures.nextButton.performClick();
		assertEquals(View.INVISIBLE, pictures.infoPanel.getVisibility());
		pictures.nextButton.performClick();
		assertEquals(View.VISIBLE, pictures.infoPanel.getVisibility());
		// A tap on the gallery hides the top bar after a delay, which the 500 ms of idle covers.
		tap(gallery);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.INVISIBLE, pictures.topBar.getVisibility());

		// Share starts the note screen with the image URL and a message built from the article
		// title and that URL.
		pictures.findViewById(R.id.share).performClick();
		Intent share = shadowOf(pictures).getNextStartedActivity();
		assertEquals("cn.com.mm.weibo.ui.WeiboAct_note", share.getComponent().getClassName());
		assertEquals("http://www.photoalbum.example/img/a.png", share.getStringExtra("imageUrl"));
		assertEquals("分享《春装》的图片 http://www.photoalbum.example/img/a.png", share.getStringExtra("content"));

		// Back is handled, returns true and finishes the screen.
		assertTrue(pictures.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(pictures.isFinishing());
	}

	@Test
	public void favouritesAreGroupedByDayAndOpenInTheReader() throws Exception {
		PadMainAct_new home = home();
		home.findViewById(R.id.favorite).performClick();
		PadStoreAct none = follow(home, PadStoreAct.class);
		// With nothing saved, the empty view shows.
		assertEquals(View.VISIBLE, none.emptyView.getVisibility());

		long day = 24L * 3600 * 1000;
		PadStoreDao dao = new PadStoreDao(false);
		Curtain old = curtain("201", "107", 2);
		// audioUrl holds the saving time in ms: three days ago for this one and half a day ago for
		// the other two, so they fall on two days.
		old.audioUrl = String.valueOf(System.currentTimeMillis() - 3 * day);
		dao.save(old);
		for (String[] a : new String[][] { { "107", "0" }, { "108", "0" } }) {
			Curtain c = curtain("201", a[0], Integer.parseInt(a[1]));
			c.audioUrl = String.valueOf(System.currentTimeMillis() - day / 2);
			dao.save(c);
		}
		dao.close();

		home.findViewById(R.id.favorite).performClick();
		PadStoreAct store = follow(home, PadStoreAct.class);
		assertEquals(View.GONE, store.emptyView.getVisibility());
		ListView list = store.favList;
		// Two day headers and three favourites make 5 rows, newest day first; row 0 shows the
		// newer date, formatted.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals(JsonParser.formatDate(String.valueOf(System.currentTimeMillis() - day / 2)),
				text(list.getAdapter().getView(0, null, list), 0x7f090240));
		// Position 4, the last row, is the older favourite.
		assertEquals("街拍", ((Curtain) list.getAdapter().getItem(4)).author);

		// From position 2 the reader opens as a favourite, with two pages at index 1.
		list.performItemClick(null, 2, 2);
		PadEntryAct reader = follow(store, PadEntryAct.class);
		assertTrue(reader.isStoreInto);
		assertEquals(2, reader.entryGroup.getChildCount());
		assertEquals(1, reader.entryGroup.currentIndex);
	}

	@Test
	public void aMagazineIsDownloadedAndReadWithTheNetworkOff() throws Exception {
		PadMainAct_new home = home();
		home.findViewById(R.id.next).performClick();
		until(() -> "生活".equals(text(home, R.id.title)));
		// On the second magazine the download reaches 50%, then loads its remaining page into the
		// static web view.
		until(() -> "已下载50%".equals(text(home, R.id.progress)));
		until(() -> shadowOf(PadMainAct_new.webView).getWebViewClient() != null
				&& PadService.pageUrl("202", "5").equals(shadowOf(PadMainAct_new.webView).getLastLoadedUrl()));
		// Finishing that page by hand completes the download, at 100%.
		shadowOf(PadMainAct_new.webView).getWebViewClient().onPageFinished(PadMainAct_new.webView,
				PadService.pageUrl("202", "5"));
		until(() -> "已下载100%".equals(text(home, R.id.progress)));

		// The server is stopped, so everything after this must come from what was downloaded.
		content.server.stop();
		try {
			PadSubMainAct_new magazine = magazine(home);
			until(() -> "生活".equals(text(magazine, R.id.page_title)));
			PadTabAct section = section(magazine, 0);
			assertEquals("面包", section.titleView.getText().toString());
			until(() -> section.progressBar.getVisibility() == View.GONE && section.tabList.getAdapter() != null);
			PadEntryAct reader = reader(section, 0);
			WebView bread = (WebView) reader.entryGroup.getChildAt(0);
			until(() -> PadService.pageUrl("202", "5").equals(shadowOf(bread).getLastLoadedUrl()));
			// Cache mode 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK.
			assertEquals(1, bread.getSettings().getCacheMode());
		} finally {
			// A new server from the same content folder goes into the rule and is registered
			// again, so later tests have a running server.
			content.server = StubServer.start(new File("src/test/content"));
			pad = PadService.register(content.server);
		}
	}

	@Test
	public void theMenuShowsTheAboutAndServicePagesAndClearsAllData() throws Exception {
		PadMainAct_new home = home();
		PadStoreDao dao = new PadStoreDao(false);
		// A favourite and an empty file in the image directory are made so the clearing can be
		// seen to remove them.
		Curtain saved = curtain("201", "107", 0);
		saved.audioUrl = "1";
		dao.save(saved);
		dao.close();
		File image = new File(PathConfig.imageDir, "kept.png");
		image.getParentFile().mkdirs();
		image.createNewFile();

		home.menuButton.performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu.isShowing());
		// The menu dialog shows the app's version, 3.0.
		assertEquals("3.0", ((TextView) menu.findViewById(R.id.tv_current_version)).getText().toString());
		ViewFlipper flipper = (ViewFlipper) menu.findViewById(R.id.about_flipper);
		WebView web = (WebView) menu.findViewById(R.id.about_webview);
		// Next flips to the web page and loads the about URL; back flips to 0; the service button
		// loads the support URL.
		menu.findViewById(R.id.about_next).performClick();
		assertEquals(1, flipper.getDisplayedChild());
		assertEquals("http://www.magazine.example/pad/about.html", shadowOf(web).getLastLoadedUrl());
		menu.findViewById(R.id.about_back).performClick();
		assertEquals(0, flipper.getDisplayedChild());
		menu.findViewById(R.id.client_service).performClick();
		assertEquals("http://www.magazine.example/pad/support.html", shadowOf(web).getLastLoadedUrl());
		menu.findViewById(R.id.about_back).performClick();

		menu.findViewById(R.id.about_cache_clear).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		// Confirming the clearing toasts, sets the progress back to 0%, empties the favourites,
		// drops the cached main list and deletes the image file.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("成功清空缓存", ShadowToast.getTextOfLatestToast());
		assertEquals("已下载0%", text(home, R.id.progress));
		PadStoreDao favourites = new PadStoreDao(true);
		assertTrue(favourites.getAll().isEmpty());
		favourites.close();
		JsonCacheDao cache = new JsonCacheDao(true);
		assertNull(cache.getJson(home.getString(R.string.p_main_url)));
		cache.close();
		assertFalse(image.exists());
	}

	@Test
	public void theUpdateCheckAtStartOffersTheNewerVersion() throws Exception {
		PadMainAct_new home = home();
		// The first init request, sent at start.
		StubServer.Request check = content.server.requests("app_init_android.php").get(0);
		// The release, 4.2, goes as ios, and the version, 3.0, as app_version.
		assertEquals("4.2", check.param("ios"));
		assertEquals("3.0", check.param("app_version"));
		assertEquals("平板版的新功能", ((TextView) updatePrompt.findViewById(0x7f090294)).getText().toString());
		// The home stays open after offering the update.
		assertFalse(home.isFinishing());
	}
}
