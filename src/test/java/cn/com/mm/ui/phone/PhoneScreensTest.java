/*
 * Drives the phone album viewer, the settings screen and the info web page under Robolectric
 * against the HTTP server held by the class rule. Before each test, setUp marks external storage
 * mounted, registers the photo lists and clears the request log. Most viewer tests open an album
 * through openAlbum, which fetches the album list over HTTP, parses its first entry, starts
 * ScrollViewActivity and waits until the viewer's pager adapter is set. Gestures come from fling,
 * tap and doubleTap, which dispatch MotionEvents to the pager and then advance the main looper's
 * clock so timed callbacks run. The settings test seeds the caches with fillCaches and reads them
 * back with storedJson and imageCacheRows.
 */
package cn.com.mm.ui.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.ServerRule;
import cn.com.mm.bean.AlbumBean;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.cache.db.CacheDatabaseHelper;
import cn.com.mm.config.PathConfig;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.stub.server.PhotoLists;
import cn.com.mm.ui.phone.view.album.MyViewGroup;

import java.io.File;
import java.lang.ref.SoftReference;
import java.time.Duration;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older phone UI's album viewer, settings and info page, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class PhoneScreensTest {

	@ClassRule
	public static ServerRule content = new ServerRule();

	/**
	 * Base of the JSON URLs. openAlbum reads the album list below it, and the settings test stores
	 * and looks up a cache entry keyed by a URL under it.
	 */
	static final String JSON = "http://www.appserver.example/json/";

	@Before
	public void setUp() {
		// Set before any activity is built, so every screen in the test reads the storage state as
		// mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PhotoLists.register(content.server);
		// Registration comes first and the log is cleared after it, so request counts asserted
		// later, such as the single photo list fetch, start from zero.
		content.server.clearRequests();
	}

	// --- the jobs ---

	@Test
	public void albumViewerPagesZoomsTogglesBarsAndPicksFromThumbnails() throws Exception {
		// openAlbum returns only once the pager adapter exists, so the counter and the three pages
		// are already in place.
		ScrollViewActivity viewer = openAlbum();
		MyViewGroup pages = viewer.findViewById(R.id.pager);
		TextView counter = viewer.findViewById(R.id.page_index_text);
		TextView title = viewer.findViewById(R.id.title_view);
		assertEquals("1/3", counter.getText().toString());
		assertEquals(3, pages.getChildCount());

		// a fling to the left turns to the next page; the title follows
		fling(pages, -1);
		assertEquals("2/3", counter.getText().toString());
		assertEquals("画二", title.getText().toString());

		// a double tap zooms the page twice over its fit
		String key = "http://www.photoalbum.example/img/a.png";
		// Each page view carries its image URL as its tag, so a page is found by the URL used as
		// the cache key.
		ImageView page = pages.findViewWithTag(key);
		// The image loads on another thread. The wait ends when the bitmap cache holds a
		// SoftReference for the URL and the page's drawable wraps that same bitmap, so the zoom
		// below is measured against the loaded image and not against whatever the view showed
		// before.
		ServerRule.idleUntil(() -> MyViewGroup.bitmapCache.get(key) != null
				&& ((BitmapDrawable) page.getDrawable()).getBitmap() == ((SoftReference) MyViewGroup.bitmapCache.get(key)).get());
		Bitmap bitmap = ((BitmapDrawable) page.getDrawable()).getBitmap();
		doubleTap(pages);
		assertEquals(ImageView.ScaleType.MATRIX, page.getScaleType());
		float[] m = new float[9];
		page.getImageMatrix().getValues(m);
		// The fit is the smaller of the width and height ratios, as FIT_CENTER scales. For
		// example, a 480x800 pager and a 960x640 bitmap give min(0.5, 1.25) = 0.5, so the first
		// double tap must produce a matrix x-scale of 1.0.
		float fit = Math.min((float) pages.getWidth() / bitmap.getWidth(), (float) pages.getHeight() / bitmap.getHeight());
		// The 0.001 tolerance absorbs float rounding in the image matrix.
		assertEquals(2 * fit, m[Matrix.MSCALE_X], 0.001f);
		// A second double tap goes back to the fitted view.
		doubleTap(pages);
		assertEquals(ImageView.ScaleType.FIT_CENTER, page.getScaleType());

		// a tap shows the bars (the viewer opens full screen), another hides them
		View bar = viewer.findViewById(R.id.tool_bar);
		View toolbar = viewer.findViewById(R.id.thumbnails);
		assertEquals(View.GONE, bar.getVisibility());
		tap(pages);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(View.VISIBLE, toolbar.getVisibility());
		assertEquals(View.VISIBLE, title.getVisibility());
		// Masking with FLAG_FULLSCREEN isolates that one bit of the window flags, which must be
		// cleared while the bars are shown.
		assertEquals(0, viewer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		tap(pages);
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(View.GONE, toolbar.getVisibility());

		// the thumbnails screen returns the chosen page
		viewer.findViewById(R.id.thumb_button).performClick();
		// The thumbnail screen gets the album's photos as a string list keyed by
		// ThumbViewActivity's class name. Its three entries match the three pages.
		Intent thumbsIntent = shadowOf(viewer).getNextStartedActivity();
		assertEquals(3, thumbsIntent.getStringArrayListExtra(ThumbViewActivity.class.getName()).size());
		ThumbViewActivity thumbs = Robolectric.buildActivity(ThumbViewActivity.class, thumbsIntent).setup().get();
		GridView grid = thumbs.findViewById(R.id.thumb_grid_view);
		assertEquals(3, grid.getAdapter().getCount());
		// Under Robolectric a GridView creates no child views until the shadow populates it, so
		// without this call getChildAt would return null.
		shadowOf(grid).populateItems();
		// Position 2 is the third cell, which is why the counter then reads 3/3.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		assertTrue(thumbs.isFinishing());
		// Robolectric does not route results between activities, so the thumbnail screen's result
		// code is handed to the viewer by hand. The data intent is null, so only the code arrives.
		shadowOf(viewer).receiveResult(thumbsIntent, shadowOf(thumbs).getResultCode(), null);
		assertEquals("3/3", counter.getText().toString());
		assertEquals("画三", title.getText().toString());
		// currentPosition is zero-based, so page 3/3 is index 2.
		assertEquals(2, viewer.currentPosition);
	}

	@Test
	public void settingsFromTheMenuShowTheirOptionsAndVersionAndClearTheCaches() throws Exception {
		// The options menu is defined on BaseActivity. It is built bare, and its menu is filled
		// into a RoboMenu by calling onCreateOptionsMenu directly.
		BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
		RoboMenu menu = new RoboMenu(base);
		base.onCreateOptionsMenu(menu);
		// Items are looked up by id: Menu.FIRST for the first item and the next id for the second.
		assertEquals("设置", menu.findItem(Menu.FIRST).getTitle().toString());
		assertEquals("退出", menu.findItem(Menu.FIRST + 1).getTitle().toString());
		// Selecting the first item must report it as handled and start SettingActivity.
		assertTrue(base.onMenuItemSelected(0, menu.findItem(Menu.FIRST)));
		Intent open = shadowOf(base).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());

		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
		assertEquals("3.0", ((TextView) settings.findViewById(R.id.version_text)).getText().toString());
		// Each of these two rows opens a dialog whose message comes from a string resource.
		// assertDialog checks whichever dialog was shown last.
		settings.findViewById(R.id.share_layout).performClick();
		assertDialog("自动夜间模式", settings.getString(R.string.nightmode_tip));
		settings.findViewById(R.id.update_layout).performClick();
		assertDialog("Wi-Fi下自动下载", settings.getString(R.string.wifi_download_tip));

		// Every kind of cache is seeded before the clear dialog is used. The fourth file lies in
		// the download directory and has to survive the clear.
		File[] cached = fillCaches(settings);
		// cancelling keeps everything
		settings.findViewById(R.id.about_layout).performClick();
		// A null title skips the title check, so only the confirmation message is compared.
		AlertDialog confirm = assertDialog(null, "确定清空缓存吗？");
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(cached[0].exists() && cached[1].exists() && cached[2].exists());
		assertNotNull(storedJson());

		settings.findViewById(R.id.about_layout).performClick();
		// The positive button starts the clear. Idling the main looper afterwards runs what is
		// posted back to it, including the toast checked next.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("成功清空缓存", ShadowToast.getTextOfLatestToast());
		assertNull(storedJson());
		assertEquals(0, imageCacheRows());
		assertFalse(cached[0].exists() || cached[1].exists() || cached[2].exists());
		assertTrue("the directories stay", new File(PathConfig.imageDir).isDirectory());
		assertTrue("user downloads are no cache", cached[3].exists());

		// the top row closes the settings
		settings.findViewById(R.id.feedback_layout).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void infoPageIsTitledAndHandsTelAndMailtoOn() {
		// openInfo is called directly with a page URL and title. The intent it starts is then
		// replayed into InfoActivity.
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.openInfo("http://www.appserver.example/a/2.html", "关于");
		Intent open = shadowOf(settings).getNextStartedActivity();
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, open).setup().get();
		assertEquals("关于", ((TextView) info.findViewById(R.id.info_title_id)).getText().toString());
		WebView web = info.findViewById(R.id.info_web_view);
		// Robolectric's WebView fetches nothing. The shadow only records the last URL passed to
		// loadUrl.
		assertEquals("http://www.appserver.example/a/2.html", shadowOf(web).getLastLoadedUrl());

		WebViewClient client = shadowOf(web).getWebViewClient();
		View progress = info.findViewById(R.id.info_progress);
		// The client's callbacks are invoked by hand, in the order a real load makes them. Idling
		// after each one runs anything they post before the progress view is checked.
		client.onPageStarted(web, "http://www.appserver.example/a/2.html", null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, progress.getVisibility());
		client.onPageFinished(web, "http://www.appserver.example/a/2.html");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, progress.getVisibility());

		// A true return means the WebView does not load the tel: link itself. The client hands it
		// to a dial intent instead.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:01012345678"));
		Intent dial = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01012345678", dial.getDataString());

		// The mailto query is split up: subject and body become extras, and the address becomes
		// the first element of the EXTRA_EMAIL array.
		assertTrue(client.shouldOverrideUrlLoading(web, "mailto:editor@mail.example?subject=投稿&body=你好"));
		Intent mail = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("editor@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("投稿", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("你好", mail.getStringExtra(Intent.EXTRA_TEXT));

		info.findViewById(R.id.info_back_btn).performClick();
		assertTrue(info.isFinishing());
	}

	// --- the rules and error paths under them ---

	@Test
	public void infoLinksOtherThanTelAndMailStayInThePage() {
		// The screen is built directly with the two extras it reads, the URL and the title, with
		// no settings screen in between.
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class,
				new Intent().putExtra("url", "http://www.appserver.example/a/2.html").putExtra("info_title_text", "关于"))
				.setup().get();
		WebView web = info.findViewById(R.id.info_web_view);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// http and https load in place; any other scheme is dropped
		assertTrue(client.shouldOverrideUrlLoading(web, "https://www.appserver.example/a/3.html"));
		assertEquals("https://www.appserver.example/a/3.html", shadowOf(web).getLastLoadedUrl());
		// The ftp link is still claimed with true, but nothing loads: the last loaded URL stays
		// the https page and no activity is started.
		assertTrue(client.shouldOverrideUrlLoading(web, "ftp://www.appserver.example/a.zip"));
		assertEquals("https://www.appserver.example/a/3.html", shadowOf(web).getLastLoadedUrl());
		assertNull(shadowOf(info).getNextStartedActivity());

		// with no mail application the user is told so
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertTrue(client.shouldOverrideUrlLoading(web, "mailto:editor@mail.example"));
		assertEquals("没有找到邮件程序", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anAlbumReadFromTheCacheIsNotFetchedAgain() throws Exception {
		ScrollViewActivity first = openAlbum();
		// The first open fetches the photo list exactly once.
		assertEquals(1, content.server.requests("/photo_list.php").size());
		// the loader stores the list after handing it to the screen
		ServerRule.idleUntil(() -> {
			// A DAO is opened and closed on each poll, so no database handle is left open between
			// polls.
			JsonCacheDao json = new JsonCacheDao(true);
			String stored = json.getJson(first.dataSource.getCacheKey());
			json.close();
			return stored != null;
		});
		// After this clear, any photo list request must come from the second open.
		content.server.clearRequests();
		ScrollViewActivity again = openAlbum();
		assertEquals("1/3", ((TextView) again.findViewById(R.id.page_index_text)).getText().toString());
		// The second open shows page one without asking the server, so the list must have come
		// from the cache.
		assertTrue(content.server.requests("/photo_list.php").isEmpty());
	}

	@Test
	public void anAlbumThatIsNotServedStaysLoading() throws Exception {
		// No photo list is registered for album 8.
		AlbumBean album = new AlbumBean("8", "画报八", "http://www.photoalbum.example/photo_list.php?album=8", "", null);
		ScrollViewActivity viewer = Robolectric.buildActivity(ScrollViewActivity.class, albumIntent(album)).setup().get();
		// Waits up to five seconds for the list request, so the checks below run after the load
		// was attempted.
		assertNotNull(content.server.awaitRequest("/photo_list.php", 5000));
		// the load thread posts the photos, if any, before it ends
		ServerRule.awaitEnd(ScrollLoadThread.class.getName());
		// The loading view stays up and the pager is empty.
		assertEquals(View.VISIBLE, viewer.findViewById(R.id.photo_loading).getVisibility());
		assertEquals(0, ((MyViewGroup) viewer.findViewById(R.id.pager)).getChildCount());
		// with no photos the thumbnails cannot open
		viewer.findViewById(R.id.thumb_button).performClick();
		assertNull(shadowOf(viewer).getNextStartedActivity());
	}

	@Test
	public void flingsStopAtTheEndsAndThumbnailsBackOutWithoutAPick() throws Exception {
		ScrollViewActivity viewer = openAlbum();
		MyViewGroup pages = viewer.findViewById(R.id.pager);
		TextView counter = viewer.findViewById(R.id.page_index_text);
		// On the first page a right fling has no earlier page, so the counter stays 1/3.
		fling(pages, 1);
		assertEquals("1/3", counter.getText().toString());
		fling(pages, -1);
		fling(pages, -1);
		// From page 1, two left flings reach page 3 and the third stops there.
		fling(pages, -1);
		assertEquals("3/3", counter.getText().toString());
		fling(pages, 1);
		assertEquals("2/3", counter.getText().toString());
		// the bottom bar's arrows page too, and grey out at the ends
		GridView bar = viewer.findViewById(R.id.thumbnails);
		// Fresh views are taken from the strip's adapter and clicked directly. Position 2 acts as
		// the forward arrow and position 0 as the back arrow.
		bar.getAdapter().getView(2, null, bar).performClick();
		assertEquals("3/3", counter.getText().toString());
		// A view built after the move reflects the new page: at the last page the forward cell is
		// disabled.
		assertFalse(bar.getAdapter().getView(2, null, bar).isEnabled());
		bar.getAdapter().getView(0, null, bar).performClick();
		assertEquals("2/3", counter.getText().toString());

		viewer.findViewById(R.id.thumb_button).performClick();
		Intent thumbsIntent = shadowOf(viewer).getNextStartedActivity();
		ThumbViewActivity thumbs = Robolectric.buildActivity(ThumbViewActivity.class, thumbsIntent).setup().get();
		// Backing out makes no pick, so once the result is delivered the page stays 2/3.
		thumbs.findViewById(R.id.tool_back).performClick();
		assertTrue(thumbs.isFinishing());
		shadowOf(viewer).receiveResult(thumbsIntent, shadowOf(thumbs).getResultCode(), null);
		assertEquals("2/3", counter.getText().toString());
	}

	// --- helpers ---

	static Intent albumIntent(AlbumBean album) {
		// The album travels as a Serializable under ScrollViewActivity's class name, next to a
		// boolean "flag", in one Bundle added as extras.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScrollViewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(ScrollViewActivity.class.getName(), album);
		bundle.putBoolean("flag", true);
		return intent.putExtras(bundle);
	}

	/** The album of the album list, opened as its cover's click listener opens it. */
	static ScrollViewActivity openAlbum() throws Exception {
		// The first entry of the album list is fetched over HTTP, parsed and cast to AlbumBean.
		AlbumBean album = (AlbumBean) JsonParser.parseFeaturedArticles(HttpUtil.httpGet(JSON + "phone_albums.json")).get(0);
		ScrollViewActivity viewer = Robolectric.buildActivity(ScrollViewActivity.class, albumIntent(album)).setup().get();
		// Returns only after the viewer has set pagerAdapter, which its own loading fills in later
		// than setup.
		ServerRule.idleUntil(() -> viewer.pagerAdapter != null);
		return viewer;
	}

	/**
	 * A direction of -1 moves the finger left by a third of the width, +1 moves it right. The
	 * tests use -1 for the next page and +1 for the previous one.
	 */
	static void fling(View v, int direction) {
		long t = SystemClock.uptimeMillis();
		// For a 480x800 view with direction -1, the finger goes from x 240 to x 80 at y 400.
		float y = v.getHeight() / 2f, from = v.getWidth() / 2f, to = from + direction * v.getWidth() / 3f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		// One move halfway along, 10 ms after the press, with the release 10 ms later.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, y, 0));
		// the frames a device draws while the page scrolls into place
		for (int i = 0; i < 60; i++) {
			// Sixty frames of 16 ms cover 960 ms of scrolling. computeScroll is called each frame
			// because no drawing pass runs to call it.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			v.computeScroll();
		}
	}

	static void tap(View v) {
		// The 500 ms wait lets the delayed single-tap confirmation fire; gesture detection holds
		// it back while a second tap is still possible.
		touch(v, SystemClock.uptimeMillis());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	static void doubleTap(View v) {
		long t = SystemClock.uptimeMillis();
		touch(v, t);
		// The second touch starts 100 ms after the first, inside the double-tap window.
		touch(v, t + 100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	static void touch(View v, long t) {
		// A press and a release 30 ms apart at the view's centre, both stamped with the same down
		// time.
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
	}

	static AlertDialog assertDialog(String title, String message) {
		// Always the most recent dialog, so it has to be checked right after the click that opened
		// it.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		if (title != null) assertEquals(title, shadowOf(dialog).getTitle().toString());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	/** A stored list, an image cache row, files in the image, web and app caches, and a download. */
	static File[] fillCaches(SettingActivity settings) throws Exception {
		JsonCacheDao json = new JsonCacheDao(false);
		json.saveJson(JSON + "list.json", "[]");
		json.close();
		ContentValues row = new ContentValues();
		row.put("i_url", "http://www.appserver.example/img/a.png");
		row.put("i_path", "a");
		CacheDatabaseHelper helper = new CacheDatabaseHelper(settings);
		// The row only needs to exist, so imageCacheRows can later see the table drop to zero.
		helper.getWritableDatabase().insert("imagecache", null, row);
		helper.close();
		File[] files = { new File(PathConfig.imageDir, "a"), new File(PathConfig.webDir, "p/b.html"),
				new File(settings.getCacheDir(), "c"), new File(PathConfig.downloadDir, "d.png") };
		for (File f : files) {
			// mkdirs also creates the p subdirectory under the web directory.
			f.getParentFile().mkdirs();
			// createNewFile returns false when the file is already there, which is accepted too.
			assertTrue(f.createNewFile() || f.exists());
		}
		return files;
	}

	static String storedJson() {
		JsonCacheDao json = new JsonCacheDao(true);
		// Null once the stored entry is gone.
		String stored = json.getJson(JSON + "list.json");
		json.close();
		return stored;
	}

	static int imageCacheRows() {
		CacheDatabaseHelper helper = new CacheDatabaseHelper(RuntimeEnvironment.getApplication());
		// count(*) returns exactly one row, so a single moveToFirst is enough before reading
		// column 0.
		android.database.Cursor c = helper.getReadableDatabase().rawQuery("select count(*) from imagecache", null);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		helper.close();
		return n;
	}
}
