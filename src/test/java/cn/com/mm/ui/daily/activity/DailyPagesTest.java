/*
 * Drives the daily edition's screens under Robolectric against a stub content server: picture
 * albums, past issues, comments and settings. Each test opens the host with DailyHost.open and
 * picks a menu entry with choose. It then waits with await until background threads have filled
 * the views, taps a row or button, and builds the next activity from the intent the screen
 * started, read back with started. Before every test, setUp runs DailyHost.prepare with the class
 * rule and then seenBefore, so each test starts from the same host state.
 */
package cn.com.mm.ui.daily.activity;

import static cn.com.mm.ui.daily.activity.DailyHost.await;
import static cn.com.mm.ui.daily.activity.DailyHost.choose;
import static cn.com.mm.ui.daily.activity.DailyHost.open;
import static cn.com.mm.ui.daily.activity.DailyHost.started;
import static cn.com.mm.ui.daily.activity.DailyHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.mm.R;
import cn.com.mm.ServerRule;
import cn.com.mm.bean.Article;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.config.PathConfig;
import cn.com.mm.stub.server.SocialServices;
import cn.com.mm.stub.server.UserApi;
import cn.com.mm.ui.daily.AccountsTest;
import cn.com.mm.ui.daily.adapter.PriorListAdapter;
import cn.com.mm.ui.daily.model.Comment;
import cn.com.mm.ui.daily.model.PriorItem;
import cn.com.mm.ui.daily.share.ShareDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The picture stories, the past issues, the comments and the settings. */
@RunWith(RobolectricTestRunner.class)
public class DailyPagesTest {

	/**
	 * A class rule, so one server instance is set up around the whole class and serves every test
	 * in it.
	 */
	@ClassRule
	public static ServerRule content = new ServerRule();

	@Before
	public void setUp() throws Exception {
		DailyHost.prepare(content);
		DailyHost.seenBefore();
	}

	/** The n-th row of a list under a pull header and the page's own header. */
	static View row(ListView list, int n) throws InterruptedException {
		// n is an adapter position, while getChildAt takes an index among the visible children, so
		// the first visible position is subtracted: with position 1 first on screen, n = 2 is
		// child 1. The await covers the list laying out its rows after its adapter is set. The
		// child is looked up again afterwards because the condition only tests it.
		await(() -> list.getChildAt(n - list.getFirstVisiblePosition()) != null);
		return list.getChildAt(n - list.getFirstVisiblePosition());
	}

	@Test
	public void pictureStoriesListAlbumsPageJumpDownloadShareAndZoom() throws Exception {
		// The pictures are in the picture cache already, as once they have been seen: saving one
		// copies its cached file, which a download still running leaves short.
		for (int n = 1; n <= 3; n++) {
			// Loading p1 to p3 through ImageLoader before the albums open fills the cache that the
			// later save copies from.
			ImageLoader.loadBitmap("http://www.photoalbum.example/img/p" + n + ".png");
		}
		PicMainAct albums = (PicMainAct) choose(open(), R.id.menu_gallery);
		// Two albums loaded and the loading layout gone means the list is filled and usable.
		await(() -> albums.adapter.getCount() == 2 && albums.rootLayout.getVisibility() == View.GONE);
		// Position 1 is tapped; the positions passed to row count the list's header views as well.
		tap(row(albums.listView, 1));
		Intent opened = started(albums);
		PicSingleAct album = Robolectric.buildActivity(PicSingleAct.class, opened).setup().get();
		// The album's pager gets its adapter later, from a background load; three pages match the
		// three pictures.
		await(() -> album.pager.getAdapter() != null && album.pager.getAdapter().getCount() == 3);
		assertEquals("清晨", album.titleView.getText().toString());

		tap(album.findViewById(R.id.singlepic_btn_thumb));
		Intent thumbs = started(album);
		assertEquals(3, thumbs.getStringArrayListExtra(PicThumbAct.class.getName()).size());
		// The thumbnail screen's answer arrives as result code 2, and the album moves its pager to
		// that index: the third picture, which brings its own title.
		shadowOf(album).receiveResult(thumbs, 2, null);
		assertEquals(2, album.pager.getCurrentItem());
		assertEquals("夜晚", album.titleView.getText().toString());

		tap(album.findViewById(R.id.singlepic_btn_play));
		// After the jump the current picture is p3, so its saved file is p3.png under downloadDir.
		File saved = new File(PathConfig.downloadDir, "p3.png");
		// A length equal to the served copy means the copy has finished; only then is the toast
		// naming the saved path checked.
		await(() -> saved.length() == new File("src/test/content/files/img/p3.png").length());
		await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(saved.getPath()));

		tap(album.findViewById(R.id.singlepic_btn_share));
		// Share shows a dialog rather than starting an activity.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);

		// Pager pages are found by the image URL set as their tag; a tap on the current one opens
		// the zoom screen with that URL as its "url" extra.
		tap(album.pager.findViewWithTag("http://www.photoalbum.example/img/p3.png"));
		Intent single = started(album);
		assertEquals(DailyTouchPicAct.class.getName(), single.getComponent().getClassName());
		assertEquals("http://www.photoalbum.example/img/p3.png", single.getStringExtra("url"));
	}

	@Test
	public void pastIssuesListTheirContentsOpenInTheReader() throws Exception {
		PriorActivity issues = (PriorActivity) choose(open(), R.id.menu_prior);
		// Two issues listed and the progress layout gone.
		await(() -> issues.items.size() == 2 && issues.progressLayout.getVisibility() == View.GONE);
		// The tap goes to the headline view inside row 2, not to the row itself.
		tap(row(issues.listView, 2).findViewById(R.id.row_text_headline));
		Intent opened = started(issues);
		PriorDetailActivity issue = Robolectric.buildActivity(PriorDetailActivity.class, opened).setup().get();
		// the list has an empty adapter from the start: the thread sets the catalogue, then posts its adapter and hides the ring
		await(() -> issue.catalogue != null && issue.progressLayout.getVisibility() == View.GONE);
		assertEquals("第12期", issue.catalogue.getTitle());

		View section = null;
		// Only children on screen are searched, and the loop stops at the first row whose headline
		// matches the section title.
		for (int i = 0; i < issue.listView.getChildCount() && section == null; i++) {
			View rowView = issue.listView.getChildAt(i).findViewById(R.id.row_text_headline);
			if (rowView != null && "咖啡与商业".equals(((android.widget.TextView) rowView).getText().toString())) section = rowView;
		}
		tap(section);
		Intent read = started(issue);
		// The reader is built from the intent the issue screen sent, so its current article is the
		// one that intent names.
		DailyEntryActivity reader = Robolectric.buildActivity(DailyEntryActivity.class, read).setup().get();
		assertEquals("咖啡与商业", reader.currentArticle.getTitle());
	}

	@Test
	public void aRecycledIssueRowKeepsTheLateImageOfItsOldIssueOut() throws Exception {
		PriorActivity issues = (PriorActivity) choose(open(), R.id.menu_prior);
		await(() -> issues.items.size() == 2 && issues.progressLayout.getVisibility() == View.GONE);
		// A second issue with an empty cover URL sits next to the real first one, so its row has
		// nothing of its own to load.
		PriorListAdapter adapter = new PriorListAdapter(issues, new ArrayList<Object>(Arrays.asList(issues.items.get(0),
				new PriorItem("第10期", "", new ArrayList<Object>(), ""))), "");
		// The view made for position 1 is passed back as convertView for position 2, as a ListView
		// recycles a row; the image load started for position 1 is still running when the row is
		// reused.
		View row = adapter.getView(2, adapter.getView(1, null, issues.listView), issues.listView);
		// The short sleep lets the first load get going; awaitEnd then waits until the
		// BitmapLoadTask threads have ended, so the late bitmap has had its chance to land.
		Thread.sleep(200);
		ServerRule.awaitEnd("cn.com.mm.callback.BitmapLoadTask");
		ImageView cover = row.findViewById(R.id.row_image_left);
		// The cover still holds the default drawable, so the finished load for the old issue did
		// not write into the recycled row.
		assertEquals(R.drawable.default_news, shadowOf(cover.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void commentsShowFifteenAtATimeAWrittenOneIsListedAndBackGivesTheCount() throws Exception {
		// The account is registered on the stub server before the test logs in with it.
		UserApi.register(content.server, SocialServices.register(content.server));
		AccountsTest.loggedInAs("reader@mail.example", "secret1");
		ActivityController<DiscussAct> controller = Robolectric.buildActivity(DiscussAct.class,
				new Intent().putExtra("linkid", "201")).setup();
		DiscussAct discuss = controller.get();
		// Both the activity's adapter and the list's adapter are set asynchronously after setup.
		await(() -> discuss.adapter != null && discuss.listView.getAdapter() != null);
		// The first page holds 15 comments.
		assertEquals(15, discuss.adapter.getItems().size());
		DailyHomeTest.scrollToEnd(discuss.listView);
		// Scrolling to the end loads the rest: 17 comments plus 2 rows that are not comments give
		// a count of 19.
		await(() -> discuss.listView.getCount() == 17 + 2);

		discuss.listView.setSelection(0);
		// Back at the top, the write button inside row 0 opens the input screen.
		tap(row(discuss.listView, 0).findViewById(R.id.detail_user_comment));
		Intent write = started(discuss);
		DiscussInputAct input = Robolectric.buildActivity(DiscussInputAct.class, write).setup().get();
		((EditText) input.findViewById(R.id.discuss_input)).setText("我的评论");
		tap(input.findViewById(R.id.submit_button));
		// Waits until the server has received a request whose action is add_comment.
		await(() -> content.server.requests("/api_app_user.php").stream().anyMatch(r -> "add_comment".equals(r.param("action"))));
		// Going through pause, stop, restart, start and resume makes the screen reload its
		// comments when it comes back.
		controller.pause().stop().restart().start().resume();
		// the reload lists the cached comments first, then the server's in a new adapter built from them
		await(() -> discuss.comments.comments.size() == 18 && discuss.listView.getAdapter() == discuss.adapter
				&& discuss.adapter.getItems().get(0) == discuss.comments.comments.get(0));
		// Paging still applies: the new adapter shows 15 of the 18 comments until the list is
		// scrolled.
		assertEquals(15, discuss.adapter.getItems().size());
		assertEquals("the nickname that came with the login", "老读者", ((Comment) discuss.comments.comments.get(17)).getUserName());
		DailyHomeTest.scrollToEnd(discuss.listView);
		await(() -> discuss.listView.getCount() == 18 + 2);

		discuss.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back finishes with the comment count, 18, as the result code.
		assertEquals(18, shadowOf(discuss).getResultCode());

		// a swipe to the right closes it with the count too
		DiscussAct swiped = Robolectric.buildActivity(DiscussAct.class, new Intent().putExtra("linkid", "201")).setup().get();
		await(() -> swiped.comments != null && swiped.comments.comments.size() == 18);
		// A press at x = 20 and a release at x = 300 on the same line, 100 ms apart, make a
		// 280-pixel swipe to the right.
		long t = SystemClock.uptimeMillis();
		swiped.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 300, 0));
		swiped.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 300, 0));
		assertTrue(swiped.isFinishing());
		assertEquals(18, shadowOf(swiped).getResultCode());
	}

	@Test
	public void settingsClearTheCacheAfterConfirmingAndOpenShareAccountsAndLogin() throws Exception {
		MainActivity_daily main = open();
		// the home page's thread caches its answer last: the cache is cleared after that
		await(() -> page(main) instanceof HomePageAct && DailyHomeTest.loaded((HomePageAct) page(main)));
		DailySettingAct settings = (DailySettingAct) choose(main, R.id.menu_setting);
		// Cleaning asks first; only the positive button of the confirmation clears anything.
		tap(settings.findViewById(R.id.setting_clean_cache));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> "成功清空缓存".equals(ShadowToast.getTextOfLatestToast()));
		// The status view is not shown once clearing has ended.
		assertFalse("the status goes with the progress", settings.findViewById(R.id.setting_cache_status).isShown());
		// The home page's cached answer under DailyHomeTest.INDEX is gone.
		assertNull(DailyHost.cached(DailyHomeTest.INDEX));

		tap(settings.findViewById(R.id.setting_share));
		assertEquals(SettingShareAct.class.getName(), started(settings).getComponent().getClassName());
		tap(settings.findViewById(R.id.setting_login));
		Intent login = started(settings);
		assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
		// The login screen is started with come_in_type 0.
		assertEquals(0, login.getIntExtra("come_in_type", -1));
	}

	/**
	 * Hands back DailyHost.page for the host; the settings test uses it to wait until the home
	 * page is shown and loaded.
	 */
	static android.app.Activity page(MainActivity_daily main) {
		return DailyHost.page(main);
	}
}
