/*
 * Tests the older tablet home, PadMainAct, and its sections screen, PadSectionAct, in a landscape
 * 1280 by 800 dp configuration. setUp mounts external storage, sets the release string to 4.0.4
 * and copies it into DefaultSettings.defaultCacheMode, and sets DisplayRatio.ratioX to the display
 * width in pixels. It also grants the phone-state permission, registers the print services and
 * clears recorded requests, so each test's request checks see only its own calls. Tests wait for
 * background threads with ServerRule.idleUntil, or with awaitEnd on the thread's class name, then
 * click and read what was started through the small helpers below.
 */
package cn.com.mm.ui.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.ServerRule;
import cn.com.mm.bean.CategoryItem;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.config.DefaultSettings;
import cn.com.mm.config.DisplayRatio;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.stub.server.PrintServices;
import cn.com.mm.ui.pad.print.PadPrintMainAct;
import cn.com.mm.ui.pad.view.MyViewFlipper;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older tablet home and its sections screen, on a 4.x tablet, started as the host starts a declared screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class OldHomeTest {

	/**
	 * One server instance wraps the whole class and serves all its tests.
	 */
	@ClassRule
	public static ServerRule content = new ServerRule();

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowBuild.setVersionRelease("4.0.4");
		// Read after the shadow has changed the release, so the cache mode takes 4.0.4.
		DefaultSettings.defaultCacheMode = Build.VERSION.RELEASE;
		// ratioX holds the screen width in pixels of this configuration.
		DisplayRatio.ratioX = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		PrintServices.register(content.server);
		// Requests left by earlier tests are dropped before each test.
		content.server.clearRequests();
	}

	static void idle() {
		// Runs the tasks queued on the main looper, so posted UI work is done before the next
		// assert.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent next(Activity from, Class<? extends Activity> expected) {
		// Takes the next started intent off the shadow's queue, so each call consumes one.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static void click(AdapterView<?> list, int position) {
		// The child index is the position less the first visible position; the position doubles as
		// the id.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		idle();
	}

	static String title(Dialog d) {
		// The title is read through the dialog's shadow; String.valueOf turns a null title into
		// "null".
		return String.valueOf(shadowOf((AlertDialog) d).getTitle());
	}

	// --- job 1: the old home ---

	@Test
	public void coversOpenSectionsAboutStorePrintAndTheUpdateIsOffered() throws Exception {
		PadMainAct home = Robolectric.buildActivity(PadMainAct.class).setup().get();
		// Waits until the gallery has its adapter and the title has text, which both come from the
		// loaded magazine list.
		ServerRule.idleUntil(() -> home.gallery.getAdapter() != null && home.titleView.getText().length() > 0);
		assertEquals(2, home.gallery.getCount());
		assertEquals("2012年5月", home.titleView.getText().toString());
		assertEquals("第5期", home.subtitleView.getText().toString());

		// the server has 3.5, the app is 3.0
		ServerRule.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本", title(update));
		// The first update request carries the app's version as app_version.
		assertEquals("3.0", content.server.requests("/pad/update.php").get(0).param("app_version"));
		// The negative button is the "later" choice; after it shouldShowUpdateAlert is false.
		update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse("later: not offered again this week", PadMainAct.shouldShowUpdateAlert(home));

		// Gallery position 0 opens the sections screen with that magazine as the serializable
		// "magazine" extra; in the served data its author field reads 101.
		click(home.gallery, 0);
		Intent sections = next(home, PadSectionAct.class);
		assertEquals("101", ((CategoryItem) sections.getSerializableExtra("magazine")).getAuthor());

		// The settings button opens the print screen with a magazine extra as well.
		home.settingsButton.performClick();
		assertEquals("城市画报", ((CategoryItem) next(home, PadPrintMainAct.class).getSerializableExtra("magazine")).getName());
		home.findViewById(R.id.pad_main_store_layout).performClick();
		next(home, PadStoreAct.class);

		// The header opens the about dialog, a flipper of two pages.
		home.headerView.performClick();
		idle();
		Dialog about = ShadowDialog.getLatestDialog();
		MyViewFlipper pages = (MyViewFlipper) about.findViewById(R.id.about_flipper);
		assertEquals(2, pages.getChildCount());
		assertEquals("the version shows on the about page", "3.0",
				((TextView) pages.getChildAt(0).findViewById(R.id.tv_current_version)).getText().toString());
		WebView web = (WebView) about.findViewById(R.id.about_webview);
		// Next loads the about URL into the web view and shows page 1; back returns to page 0,
		// where the service button loads another URL into the same web view.
		pages.getChildAt(0).findViewById(R.id.about_next).performClick();
		assertEquals(home.getString(R.string.url_about), shadowOf(web).getLastLoadedUrl());
		assertEquals(1, pages.getDisplayedChild());
		about.findViewById(R.id.about_back).performClick();
		pages.getChildAt(0).findViewById(R.id.client_service).performClick();
		idle();
		assertEquals(home.getString(R.string.url_about_web), shadowOf(web).getLastLoadedUrl());

		// Clearing the cache asks first, then toasts once the positive button is pressed.
		pages.getChildAt(0).findViewById(R.id.about_cache_clear).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("成功清空缓存", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aChangedListOfTheCachedLengthReplacesTheCachedOne() throws Exception {
		String url = RuntimeEnvironment.getApplication().getString(R.string.magazine_url);
		JsonCacheDao cache = new JsonCacheDao(false);
		// The cached copy differs from the server's by a single digit in the title, so both have
		// the same length; the home still ends with the server's title, so an equal length does
		// not keep the cached list.
		cache.saveJson(url, HttpUtil.httpGet(url).replace("2012年5月", "2012年6月"));
		cache.close();
		PadMainAct home = Robolectric.buildActivity(PadMainAct.class).setup().get();
		// Waits until the magazine loading thread has ended, so the title shows its final value.
		ServerRule.awaitEnd(MagazineLoadThread.class.getName());
		assertEquals("2012年5月", home.titleView.getText().toString());
	}

	@Test
	public void backOnTheOldHomeAsksAndStays() throws Exception {
		PadMainAct home = Robolectric.buildActivity(PadMainAct.class).setup().get();
		// Both halves of the key press are sent, down then up.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		// Back shows a dialog and the activity stays open.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(home.isFinishing());
	}

	@Test
	public void noUpdateOfferWhenTheAppIsCurrentOrWasPutOffThisWeek() throws Exception {
		// The put-off date is saved through an activity that is only created, not set up, before
		// the home starts.
		PadMainAct.saveUpdateAlertDate(Robolectric.buildActivity(PadMainAct.class).get());
		PadMainAct home = Robolectric.buildActivity(PadMainAct.class).setup().get();
		// The update request is still made, within 5 seconds.
		assertTrue(content.server.awaitRequest("/pad/update.php", 5000) != null);
		ServerRule.idleUntil(() -> home.gallery.getAdapter() != null);
		// the check's thread posts the offer as its last step
		ServerRule.awaitEnd(UpdateCheckThread.class.getName());
		// No dialog appeared, even after the check thread ended.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		// Asking as version 3.5 marks the update as not important, "0".
		assertEquals("0", JsonParser.parseUpdateInfo(HttpUtil.httpGet(
				"http://www.magazine.example/pad/update.php?app_version=3.5")).get("important"));
	}

	// --- job 2: an issue's sections and items ---

	@Test
	public void sectionsAndItemsOpenTheirListsAndArticlesAndAreReported() throws Exception {
		Bundle b = new Bundle();
		// The first serial of the served magazine list goes in as the "magazine" extra, as the
		// home's gallery sends it.
		b.putSerializable("magazine", (CategoryItem) JsonParser.parseSerials(
				HttpUtil.httpGet(RuntimeEnvironment.getApplication().getString(R.string.magazine_url))).get(0));
		PadSectionAct act = Robolectric.buildActivity(PadSectionAct.class,
				new Intent(RuntimeEnvironment.getApplication(), PadSectionAct.class).putExtras(b)).setup().get();
		// Waits for both lists' adapters and laid-out rows, since their loads run off the main
		// thread.
		ServerRule.idleUntil(() -> act.sectionList.getAdapter() != null && act.itemList.getAdapter() != null
				&& act.sectionList.getChildCount() > 0 && act.itemList.getChildCount() > 0);
		assertEquals(3, act.sectionList.getCount());
		assertEquals(2, act.itemList.getCount());
		// An item's title row joins two strings with a newline.
		assertEquals("城市更新\n老街新生", ((TextView) act.itemList.getChildAt(0).findViewById(R.id.type_pad_curtain_title)).getText().toString());
		// Items are requested with the magazine's 101 as period.
		assertEquals("101", content.server.requests("/pad/items.php").get(0).param("period"));
		// the sections with an ad id are reported shown
		ServerRule.idleUntil(() -> content.server.requests("/ad_report.php").size() == 2);

		// Section 0 opens a list screen with category 107 and serial 101.
		click(act.sectionList, 0);
		Intent list = next(act, PadTabAct.class);
		assertEquals("107", list.getStringExtra("category_id"));
		assertEquals("101", list.getStringExtra("serial"));

		// Section 1 opens an article at once and reports a click: action 1 with ad id 31.
		click(act.sectionList, 1);
		Intent article = next(act, PadEntryAct.class);
		assertEquals("http://www.magazine.example/pad/entry.php?id=9", article.getStringExtra("key_entry_url"));
		ServerRule.idleUntil(() -> content.server.requests("/ad_report.php").stream().anyMatch(r -> "1".equals(r.param("action"))));
		assertEquals("31", content.server.requests("/ad_report.php").stream().filter(r -> "1".equals(r.param("action"))).findFirst().get().param("ad_id"));

		// Item 1 opens its article with its own category and the issue's serial.
		click(act.itemList, 1);
		Intent item = next(act, PadEntryAct.class);
		assertEquals("http://www.magazine.example/pad/entry.php?id=12", item.getStringExtra("key_entry_url"));
		assertEquals("108", item.getStringExtra("category_id"));
		assertEquals("101", item.getStringExtra("serial"));
	}
}
