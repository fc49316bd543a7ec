/*
 * Tests the older phone UI end to end under Robolectric, with network traffic going to handlers
 * registered on a ServerRule server: both main screens, their tab pages and "more" units, the
 * update check, the exit dialog, favourites, the magazine screen and search. Screens are started
 * with start(), which also joins the screen's update-check thread, so the sysinfo request and any
 * update dialog exist before the test goes on. Background work is awaited with
 * ServerRule.idleUntil for a condition, ServerRule.awaitEnd for a thread named by its class, or
 * hold() for a request the test delays until it counts down a latch. Started activities, dialogs
 * and toasts are read from shadows after the main looper has run the work that clicks and loaders
 * post.
 */
package cn.com.mm.ui.phone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.ServerRule;
import cn.com.mm.ShadowDeviceViewAnimator;
import cn.com.mm.bean.AlbumBean;
import cn.com.mm.bean.Article;
import cn.com.mm.bean.CategoryItem;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.cache.MyStoreDao;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.stub.server.PhoneServices;
import cn.com.mm.stub.server.PhotoLists;
import cn.com.mm.stub.server.StubServer;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.pad.view.PullToRefreshListView;
import cn.com.mm.ui.phone.adapter.ArticleListAdapter;
import cn.com.mm.ui.phone.view.gallery.D3Gallery;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The older phone UI's main screens (MainActivity, MainActivity_new) and their pages, the magazine
 * screen and search, against the phone stand-in server (src/test/content/phone).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceViewAnimator.class)
public class PhoneMainScreensTest {

	/**
	 * One server serves the whole class; setUp registers its handlers again before each test.
	 */
	@ClassRule
	public static ServerRule content = new ServerRule();

	/**
	 * Base address of the server's handlers; the expected article and web-page addresses below are
	 * built from it.
	 */
	static final String HOST = "http://www.appserver.example";

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		PhoneServices.register(content.server);
		PhotoLists.register(content.server);
		// Emptied so that request counts and get(0) lookups see only the current test.
		content.server.clearRequests();
	}

	// --- the jobs ---

	@Test
	public void eachMainScreenOpensWithTheShippedTabsAndATabTapShowsItsPage() throws Exception {
		MainActivity main = start(MainActivity.class);
		GridView grid = main.findViewById(R.id.tab_grid_view);
		// Icons are checked by the resource ID the drawable was created from, not by pixels.
		assertEquals(5, grid.getAdapter().getCount());
		assertIcon(R.drawable.tab_feature, grid, 0);
		assertIcon(R.drawable.tab_more, grid, 4);
		// the first tab, an article list, loads at once
		ListView list = main.findViewById(R.id.mmPullToRefreshListView);
		ServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
		assertEquals("城市的早晨", ((Article) list.getAdapter().getItem(1)).getTitle());
		// a tap shows the tab's page alone and gives its icon the selected look
		tap(grid, 2);
		// Only the tapped tab's group is VISIBLE; each other group is GONE.
		assertVisibleGroup(main, 2, R.id.tab_first_button, R.id.tab_second_button, R.id.tab_third_button,
				R.id.tab_fourth_button, R.id.tab_fifth_button);
		assertIcon(R.drawable.tab_album_on, grid, 2);
		assertIcon(R.drawable.tab_feature, grid, 0);
		// The third tab's page is the album page, whose list has the articleList ID.
		assertNotNull(((MyViewFlipper) main.findViewById(R.id.third_flipper)).getCurrentView().findViewById(R.id.articleList));

		MainActivity_new second = start(MainActivity_new.class);
		GridView tabs = second.findViewById(R.id.tab_grid);
		assertEquals(5, tabs.getAdapter().getCount());
		tap(tabs, 1);
		assertVisibleGroup(second, 1, R.id.group1, R.id.group2, R.id.group3, R.id.group4, R.id.group5);
		MyViewFlipper home = second.findViewById(R.id.flipper2);
		assertNotNull(home.getCurrentView().findViewById(R.id.home_list));
		// Waits up to 5000 ms for the columns request that the home page sends once shown.
		assertNotNull(content.server.awaitRequest("/phone/columns.php", 5000));
	}

	@Test
	public void theMoreTabListsTheOtherUnitsWithTheirIconsAndOpensEachByItsType() throws Exception {
		MainActivity_new main = start(MainActivity_new.class);
		tap(main.findViewById(R.id.tab_grid), 4);
		MyViewFlipper flipper = main.findViewById(R.id.flipper5);
		ListView panel = flipper.getCurrentView().findViewById(R.id.listview);
		String[] names = { "杂志", "专栏", "人物", "搜索", "专题" };
		int[] icons = { R.drawable.more_maz, R.drawable.more_column, R.drawable.more_people, R.drawable.more_search,
				R.drawable.more_topic };
		assertEquals(names.length, panel.getCount());
		for (int i = 0; i < names.length; i++) {
			View row = panel.getChildAt(i);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.tab_label)).getText().toString());
			assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.tab_icon)).getDrawable()).getCreatedFromResId());
		}
		// pageViews runs parallel to names; only the first three units have a title bar checked,
		// as bars holds three IDs.
		int[] pageViews = { R.id.mm_magazine_home_items_gallery, R.id.sub_list_view, R.id.image_para_listview,
				R.id.search_list_view, R.id.web_view };
		int[] bars = { R.id.mm_magazine_home_section_container, R.id.topbar_layout_list, R.id.image_header_layout };
		for (int i = 0; i < names.length; i++) {
			panel.performItemClick(null, i, i);
			// The flipper holds two children after each unit opens, so opening a unit replaces the
			// previous unit's page instead of stacking another.
			assertEquals(names[i], 2, flipper.getChildCount());
			assertEquals(names[i], 1, flipper.getDisplayedChild());
			assertNotNull(names[i], flipper.getCurrentView().findViewById(pageViews[i]));
			if (i < bars.length) assertBarAcross(flipper.getCurrentView(), bars[i]);
		}
		// the web page loads its unit's address
		assertEquals(HOST + "/a/1.html", shadowOf((WebView) flipper.getCurrentView()
				.findViewById(R.id.web_view)).getLastLoadedUrl());
		// The back button returns the flipper to its panel at child 0.
		flipper.getCurrentView().findViewById(R.id.back_button).performClick();
		assertEquals(0, flipper.getDisplayedChild());
	}

	@Test
	public void theUpdateCheckShowsItsDialogLaterIsRememberedAndDownloadOpensTheFile() throws Exception {
		start(MainActivity.class);
		AlertDialog dialog = awaitDialog();
		// The app reports version 3.0 in app_version; the server offers 3.1, so the dialog
		// appears.
		assertEquals("3.0", content.server.requests("/phone/sysinfo.php").get(0).param("app_version"));
		assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
		assertEquals("新版本：3.1", ((TextView) shadowOf(dialog).getView().findViewById(R.id.update_version_text)).getText().toString());
		assertEquals("新增杂志频道", ((TextView) shadowOf(dialog).getView().findViewById(R.id.memo_text)).getText().toString());
		// The negative button is "later", which stores update_alert_date in the "setting"
		// preferences.
		press(dialog, DialogInterface.BUTTON_NEGATIVE);

		// within 7 days of "later" the screen asks no more
		ShadowAlertDialog.reset();
		// Emptied so the sysinfo request awaited next comes from the second screen.
		content.server.clearRequests();
		MainActivity_new again = start(MainActivity_new.class);
		// A timeout of 0 is enough because start() has already joined the update thread.
		assertNotNull(content.server.awaitRequest("/phone/sysinfo.php", 0));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// "update now" downloads the file and hands it on to be opened
		again.getSharedPreferences("setting", 0).edit().putString("update_alert_date", "-1").commit();
		// The date is stored as milliseconds, as the seven-day test writes it, so "-1" reads as 1
		// ms before the epoch, far past seven days, and the dialog shows again.
		MainActivity_new third = start(MainActivity_new.class);
		press(awaitDialog(), DialogInterface.BUTTON_POSITIVE);
		// the download thread starts the file's activity, then finishes the screen
		ServerRule.idleUntil(third::isFinishing);
		// The VIEW intent points at the downloaded package with the package-archive MIME type.
		Intent open = shadowOf(third).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("application/vnd.android.package-archive", open.getType());
		// The downloaded file must match the served file byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("src/test/content/files/daily/update.apk").toPath()),
				Files.readAllBytes(new File(open.getData().getPath()).toPath()));

		// the same link asked for again is fetched on a worker thread alone, while the screen's thread goes on
		CountDownLatch held = hold("/daily/update.apk", StubServer.Response.file(new File("src/test/content/files/daily/update.apk")));
		// Called on the test thread while the held handler blocks; no activity is started yet,
		// which shows the call returned without waiting for the download.
		MainActivity_new.handleDownloadUrl(third, third.downloadUrl);
		assertNull(shadowOf(third).getNextStartedActivity());
		held.countDown();
		// Once the latch is released the worker completes the download and starts the file's
		// activity.
		ServerRule.idleUntil(() -> shadowOf(third).getNextStartedActivity() != null);
	}

	@Test
	public void backAsksToLeaveWithTheShortcutOptionAndLeavesOnYes() throws Exception {
		MainActivity main = start(MainActivity.class);
		// Back is sent as a down and then an up event, as a hardware key delivers it.
		pressBack(main);
		assertFalse("the screen stays while it asks", main.isFinishing());
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		((CheckBox) ask.findViewById(0x7f090155)).setChecked(true);
		// With the check box above ticked, a click on this view of the dialog finishes the screen
		// and stores shortcut_flag, as the checks below show.
		ask.findViewById(0x7f090157).performClick();
		assertTrue(main.isFinishing());
		assertTrue(main.getSharedPreferences("shortcut", 0).getBoolean("shortcut_flag", false));

		// Preferences and broadcasts are cleared so the second screen's flag and shortcut
		// broadcast are its own.
		main.getSharedPreferences("shortcut", 0).edit().clear().commit();
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		MainActivity_new second = start(MainActivity_new.class);
		pressBack(second);
		assertFalse(second.isFinishing());
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出应用", shadowOf(exit).getTitle().toString());
		// The first list item is the shortcut option; the positive press alone stores the flag and
		// sends the launcher's INSTALL_SHORTCUT broadcast, so the option is set without being
		// tapped.
		assertEquals("创建桌面快捷方式", exit.getListView().getAdapter().getItem(0).toString());
		press(exit, DialogInterface.BUTTON_POSITIVE);
		assertTrue(second.isFinishing());
		assertTrue(second.getSharedPreferences("shortcut", 0).getBoolean("shortcut_flag", false));
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())));
	}

	@Test
	public void channelHomeListsChannelsWithArticlesAndOpensAChannelSearchAndAnArticle() throws Exception {
		MainActivity_new main = start(MainActivity_new.class);
		tap(main.findViewById(R.id.tab_grid), 1);
		MyViewFlipper flipper = main.findViewById(R.id.flipper2);
		View home = flipper.getChildAt(0);
		ListView list = home.findViewById(R.id.home_list);
		// four channels have articles (4, 2, 4 and 2): each is a header and its rows
		ServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 16);
		assertEquals(View.GONE, home.findViewById(R.id.loading_component).getVisibility());
		assertBarAcross(home, R.id.home_component);
		// Position 5 is the second channel's header: header 0 sits at 0 and its four rows at 1 to
		// 4.
		View header = list.getAdapter().getView(5, null, list);
		assertEquals("时尚", ((TextView) header.findViewById(R.id.textView1)).getText().toString());
		assertEquals("STYLE", ((TextView) header.findViewById(R.id.textView2)).getText().toString());

		// an article opens the reader
		list.performItemClick(null, 1, 1);
		Intent read = shadowOf(main).getNextStartedActivity();
		assertEquals(EntryActivity.class.getName(), read.getComponent().getClassName());
		assertEquals("城市的早晨", ((Article) read.getSerializableExtra(Article.class.getName())).getTitle());

		// a channel's header opens its full list (the channel before it has no articles)
		header.findViewById(R.id.section_header_row).performClick();
		assertEquals(1, flipper.getDisplayedChild());
		// The channel list request carries the channel's sort value; the channel before it has no
		// articles and so no header.
		assertEquals("6", content.server.awaitRequest("/phone/column.php", 5000).param("sort"));
		ListView result = flipper.getChildAt(1).findViewById(R.id.result_list);
		ServerRule.idleUntil(() -> result.getAdapter() != null && result.getAdapter().getCount() == 2);
		assertEquals("冬季大衣", ((Article) result.getAdapter().getItem(0)).getTitle());
		assertEquals("时尚", ((TextView) flipper.getChildAt(1).findViewById(R.id.back_title)).getText().toString());
		assertBarAcross(flipper.getChildAt(1), R.id.result_header);
		flipper.getChildAt(1).findViewById(R.id.back_button).performClick();
		assertEquals(0, flipper.getDisplayedChild());

		// search opens the search screen
		home.findViewById(R.id.search_btn).performClick();
		assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void articleListPagesToTheEndAndRowsFavouriteAndShareAndTheFavouritesTabDeletesOnLongPress()
			throws Exception {
		MainActivity main = start(MainActivity.class);
		ListView list = main.findViewById(R.id.mmPullToRefreshListView);
		ServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
		// The list's adapter wraps the article adapter with its header and footer views; the
		// wrapped one counts articles only.
		ArticleListAdapter adapter = (ArticleListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();

		// scrolling to the end loads the next page, then says there is no more
		scrollToEnd(list);
		// After the first load-more the adapter holds four articles, and the second list request
		// asked for page 2.
		assertEquals(4, adapter.getCount());
		assertEquals("2", content.server.requests("/phone/list.php").get(1).param("page"));
		scrollToEnd(list);
		ServerRule.idleUntil(() -> "已经是最后一页了".equals(ShadowToast.getTextOfLatestToast()));
		// The last-page toast leaves the count unchanged at 4.
		assertEquals(4, adapter.getCount());
		// a pull on the list reloads it from the network
		content.server.clearRequests();
		((PullToRefreshListView) list).onRefresh(true);
		// The refresh request carries no page parameter, so it fetches the first page.
		assertNull(content.server.awaitRequest("/phone/list.php", 5000).param("page"));

		// a row's favourite stores the article, its share offers the services
		View row = adapter.getView(1, null, list);
		TextView favourite = row.findViewById(R.id.favorite_text);
		assertEquals("收藏", favourite.getText().toString());
		favourite.performClick();
		// The favourite click stores the article in MyStoreDao, which the favourites tab reads
		// below.
		assertEquals("已收藏", favourite.getText().toString());
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		row.findViewById(R.id.afficha_text).performClick();
		assertEquals("选择分享类型", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// the favourites tab lists it; a long press deletes it
		GridView grid = main.findViewById(R.id.tab_grid_view);
		tap(grid, 3);
		View storePage = ((MyViewFlipper) main.findViewById(R.id.fourth_flipper)).getCurrentView();
		ListView store = storePage.findViewById(R.id.pager_list);
		assertBarAcross(storePage, R.id.pager_footer_layout);
		assertEquals(1, store.getAdapter().getCount());
		assertEquals("河边的集市", ((Article) store.getAdapter().getItem(0)).getTitle());
		// The long-click listener is called directly with a null view; only the position is given.
		store.getOnItemLongClickListener().onItemLongClick(store, null, 0, 0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定删除这篇收藏的文章吗？", shadowOf(confirm).getMessage().toString());
		press(confirm, DialogInterface.BUTTON_POSITIVE);
		// The deletion's list update is posted, so the looper is run before the count is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, store.getAdapter().getCount());
		// Opened directly to check the article is gone from storage, not only from the adapter,
		// and closed after.
		MyStoreDao dao = new MyStoreDao(true);
		assertTrue(dao.getAll().isEmpty());
		dao.close();
	}

	@Test
	public void subListPagesToTheEndAndTheImagePageListsItsArticles() throws Exception {
		MyViewFlipper flipper = openMore(start(MainActivity_new.class), 1);
		ListView list = flipper.getCurrentView().findViewById(R.id.sub_list_view);
		ServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		scrollToEnd(list);
		// Load-more adds one article; the page toast is awaited separately because it may come
		// after the count changes.
		ServerRule.idleUntil(() -> list.getAdapter().getCount() == 4);
		ServerRule.idleUntil(() -> "第2页".equals(ShadowToast.getTextOfLatestToast()));
		scrollToEnd(list);
		ServerRule.idleUntil(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(4, list.getAdapter().getCount());
		list.performItemClick(null, 3, 3);
		Intent read = shadowOf((Activity) flipper.getContext()).getNextStartedActivity();
		// The reader gets the article address with a fragment appended.
		assertEquals(HOST + "/a/10.html#音乐", read.getStringExtra("url"));

		// the image page: the articles of its unit, each opening the reader under the unit's name
		flipper = openMore((MainActivity_new) flipper.getContext(), 2);
		ListView images = flipper.getCurrentView().findViewById(R.id.image_para_listview);
		ServerRule.idleUntil(() -> images.getAdapter() != null && images.getAdapter().getCount() == 2);
		assertEquals("家常汤", ((Article) images.getAdapter().getItem(0)).getTitle());
		assertEquals(View.GONE, flipper.getCurrentView().findViewById(R.id.image_loading_view).getVisibility());
		images.performItemClick(null, 1, 1);
		read = shadowOf((Activity) flipper.getContext()).getNextStartedActivity();
		assertEquals("周末骑行", ((Article) read.getSerializableExtra(Article.class.getName())).getTitle());
		// BACK_TEXT carries the name of the unit the article was opened from.
		assertEquals("人物", read.getStringExtra("BACK_TEXT"));
	}

	@Test
	public void albumPageShowsTheHeaderCoverAndRowsOfThreeCoversThatOpenTheViewer() throws Exception {
		MainActivity main = start(MainActivity.class);
		tap(main.findViewById(R.id.tab_grid_view), 2);
		View page = ((MyViewFlipper) main.findViewById(R.id.third_flipper)).getCurrentView();
		ListView list = page.findViewById(R.id.articleList);
		// Four albums in rows of three make two rows, ceil(4 / 3) = 2, which the wrapped adapter
		// counts below.
		ServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		Adapter covers = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(2, covers.getCount());
		TextView title = page.findViewById(R.id.pageTitle);
		ImageView cover = page.findViewById(R.id.iconImage);
		// The cover's click listener is set only once the header album has loaded.
		ServerRule.idleUntil(() -> cover.hasOnClickListeners());
		assertEquals("画报精选", title.getText().toString());
		assertBarAcross(page, R.id.topbar_layout);
		cover.performClick();
		// The header cover opens the viewer with the album's photo-list address on the photo-album
		// host.
		assertAlbumOpened(main, "画报精选", HOST.replace("appserver", "photoalbum") + "/photo_list.php?album=7");

		View row = covers.getView(0, null, list);
		// Each of the three cells of a row opens its own album.
		int[] cells = { R.id.icon, R.id.badge, R.id.thumbnail };
		String[] titles = { "街角", "灯火", "晨雾" };
		for (int i = 0; i < 3; i++) {
			row.findViewById(cells[i]).performClick();
			assertAlbumOpened(main, titles[i], null);
		}
		// the fourth album fills the last row alone
		View last = covers.getView(1, null, list);
		last.findViewById(R.id.icon).performClick();
		assertAlbumOpened(main, "远山", null);
		// The row with one album hides its unused cells, with the badge cell INVISIBLE.
		assertEquals(View.INVISIBLE, last.findViewById(R.id.badge).getVisibility());
	}

	@Test
	public void magazinesGalleryShowsTheSelectionOpensTheMagazineAndRefreshesFromTheNetwork() throws Exception {
		MyViewFlipper flipper = openMore(start(MainActivity_new.class), 0);
		View page = flipper.getCurrentView();
		D3Gallery gallery = page.findViewById(R.id.mm_magazine_home_items_gallery);
		TextView title = page.findViewById(R.id.mm_magazine_home_title_textview);
		TextView subtitle = page.findViewById(R.id.mm_magazine_home_subtitle_textview);
		// The title and subtitle are set once the gallery's data arrives, so the subtitle is what
		// the wait watches.
		ServerRule.idleUntil(() -> gallery.getAdapter() != null && "12月号".equals(subtitle.getText().toString()));
		assertEquals(2, gallery.getAdapter().getCount());
		assertEquals("2026年", title.getText().toString());
		// Changing the selection updates the subtitle to that magazine's.
		gallery.setSelection(1);
		ServerRule.idleUntil(() -> "11月号".equals(subtitle.getText().toString()));

		// a tap on the selected magazine opens it
		gallery.performItemClick(gallery.getSelectedView(), 1, 1);
		Intent open = shadowOf((Activity) flipper.getContext()).getNextStartedActivity();
		// The opened item is the selected one, at position 1.
		assertEquals("11", ((CategoryItem) open.getSerializableExtra(CategoryItem.class.getName())).getAuthor());
		// The extra is replaced with item 0 so the magazine screen opens the first magazine.
		open = new Intent(open).putExtra(CategoryItem.class.getName(), (CategoryItem) gallery.getAdapter().getItem(0));
		MagazineActivity magazine = Robolectric.buildActivity(MagazineActivity.class, open).setup().get();
		ListView articles = magazine.findViewById(R.id.content_list_view);
		ServerRule.idleUntil(() -> magazine.loadingView.getVisibility() == View.GONE && magazine.coverRow.getChildCount() == 2);
		assertEquals("时尚", ((TextView) magazine.coverRow.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
		// sections 新闻 (2), 时尚 (1), 生活 (1)
		assertEquals(7, articles.getAdapter().getCount() - articles.getHeaderViewsCount());
		// With three section headers, rows fall as header 0, its two rows at 1 and 2, header 3,
		// its one row at 4, header 5, row 6; index 4 is the second section's article.
		assertEquals("冬季大衣", ((Article) articles.getAdapter().getItem(articles.getHeaderViewsCount() + 4)).getTitle());
		// Position headerCount + 1 is the first article row after the first section header.
		articles.performItemClick(null, articles.getHeaderViewsCount() + 1, 0);
		assertEquals("杂志", shadowOf(magazine).getNextStartedActivity().getStringExtra("BACK_TEXT"));
		// The footer's more view finishes the magazine screen.
		magazine.findViewById(R.id.base_footer_more_click_view).performClick();
		assertTrue(magazine.isFinishing());

		// refresh goes to the network although the list is stored, and shows the fetched list
		assertEquals(1, content.server.requests("/phone/serials.php").size());
		// Kept to show below that the refresh installs a new adapter.
		Adapter stored = gallery.getAdapter();
		page.findViewById(R.id.refreshImageButton).performClick();
		// the refresh thread posts the fetched gallery after the click's loading view, then stores the list
		ServerRule.awaitEnd("cn.com.mm.ui.phone.home.SectionFallbackLoadThread");
		assertEquals(2, content.server.requests("/phone/serials.php").size());
		assertEquals(View.GONE, page.findViewById(R.id.mm_magazine_home_loadingView).getVisibility());
		assertEquals(View.VISIBLE, gallery.getVisibility());
		assertEquals(View.VISIBLE, subtitle.getVisibility());
		// A different adapter instance proves the fetched list was shown, not the stored one.
		assertNotSame(stored, gallery.getAdapter());
		assertEquals(2, gallery.getAdapter().getCount());
	}

	@Test
	public void searchListsMatchingArticlesAndShowsTheServersTextWhenNoneIsFound() throws Exception {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
		EditText input = search.findViewById(R.id.search_input);
		// The shadow is given a focused view before the search is sent, as the window would have
		// after typing.
		shadowOf(search).setCurrentFocus(input);
		input.setText("城市");
		// In this screen the view found as back_button sends the search.
		search.findViewById(R.id.back_button).performClick();
		ListView list = search.findViewById(R.id.list);
		ServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		// The content container is hidden once results are listed.
		assertEquals(View.GONE, search.findViewById(R.id.content_container).getVisibility());
		list.performItemClick(null, 2, 2);
		assertEquals(HOST + "/a/4.html#城市", shadowOf(search).getNextStartedActivity().getStringExtra("url"));
		input.setText("火星");
		search.findViewById(R.id.back_button).performClick();
		// With no match, the server's text is shown as the dialog's message.
		assertEquals("没有找到相关文章", shadowOf(awaitDialog()).getMessage().toString());

		// the search page of the "more" tab
		MyViewFlipper flipper = openMore(start(MainActivity_new.class), 3);
		View page = flipper.getCurrentView();
		EditText query = page.findViewById(R.id.search_input);
		shadowOf((Activity) flipper.getContext()).setCurrentFocus(query);
		query.setText("城市");
		page.findViewById(R.id.search_button).performClick();
		ListView results = page.findViewById(R.id.search_list_view);
		ServerRule.idleUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() == 4);
		assertEquals("城市的早晨", ((Article) results.getAdapter().getItem(1)).getTitle());
		// Reset so awaitDialog waits for the new dialog instead of returning the earlier one.
		ShadowAlertDialog.reset();
		query.setText("火星");
		page.findViewById(R.id.search_button).performClick();
		AlertDialog none = awaitDialog();
		assertEquals("搜索结果", shadowOf(none).getTitle().toString());
		assertEquals("没有找到相关文章", shadowOf(none).getMessage().toString());
	}

	// --- the rules and error paths under them ---

	@Test
	public void anAppAtTheLatestVersionIsNotAskedAndLaterExpiresAfterSevenDays() throws Exception {
		// The installed versionName is set to 3.1, the version the server offers, so no dialog is
		// shown.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "3.1";
		MainActivity latest = start(MainActivity.class);
		assertEquals("3.1", content.server.requests("/phone/sysinfo.php").get(0).param("app_version"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "3.0";
		// 8 × 86,400,000 ms = 691,200,000 ms before now, one day past the seven-day window.
		long eightDaysAgo = System.currentTimeMillis() - 8 * 86400000L;
		latest.getSharedPreferences("setting", 0).edit().putString("update_alert_date", String.valueOf(eightDaysAgo)).commit();
		start(MainActivity.class);
		assertNotNull(awaitDialog());
	}

	@Test
	public void emptySearchesAskForAKeywordAndSendNothing() throws Exception {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		shadowOf(search).setCurrentFocus(search.findViewById(R.id.search_input));
		((EditText) search.findViewById(R.id.search_input)).setText("  ");
		search.findViewById(R.id.back_button).performClick();
		assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());

		MainActivity_new main = start(MainActivity_new.class);
		View page = openMore(main, 3).getCurrentView();
		shadowOf(main).setCurrentFocus(page.findViewById(R.id.search_input));
		// The field is left blank here.
		page.findViewById(R.id.search_button).performClick();
		assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
		// Neither empty search sent a request.
		assertTrue(content.server.requests("/phone/search.php").isEmpty());
	}

	@Test
	public void aRecycledArticleRowShowsTheTagImagesOfItsNewArticle() throws Exception {
		MainActivity main = start(MainActivity.class);
		ListView list = main.findViewById(R.id.mmPullToRefreshListView);
		ServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
		// Three articles with two, one and no tag images, built by tagged().
		List<Article> articles = new ArrayList<>(JsonParser.parseArticleList("[" + tagged("甲", 2) + "," + tagged("乙", 1)
				+ "," + tagged("丙", 0) + "]"));
		ArticleListAdapter adapter = new ArticleListAdapter(main, articles, (PullToRefreshListView) list,
				main.handler, "");
		View row = adapter.getView(0, null, list);
		assertEquals(2, ((ViewGroup) row.findViewById(R.id.tag_image)).getChildCount());
		// Each earlier row is passed back as the recycled view, so the tag container must drop its
		// old images: 2, then 1, then 0.
		row = adapter.getView(1, row, list);
		assertEquals(1, ((ViewGroup) row.findViewById(R.id.tag_image)).getChildCount());
		row = adapter.getView(2, row, list);
		assertEquals(0, ((ViewGroup) row.findViewById(R.id.tag_image)).getChildCount());
		assertEquals("丙", ((TextView) row.findViewById(R.id.title_text)).getText().toString());
	}

	@Test
	public void anImagePageThatGetsNoArticlesStopsLoading() throws Exception {
		// The article list handler answers not-found, so the image page receives no articles.
		content.server.handle("/phone/list.php", r -> StubServer.Response.notFound());
		MyViewFlipper flipper = openMore(start(MainActivity_new.class), 2);
		// Waits for the load thread to end before the loading view is checked.
		ServerRule.awaitEnd("cn.com.mm.ui.phone.home.ImagePageLoadThread");
		assertEquals(View.GONE, flipper.getCurrentView().findViewById(R.id.image_loading_view).getVisibility());
	}

	@Test
	public void aMagazineShowsItsStoredCoversAndArticlesWhenTheNetworkFails() throws Exception {
		// Fetched on the test thread, as the home would hand the serial on.
		CategoryItem serial = (CategoryItem) JsonParser.parseSerials(HttpUtil.httpGet(HOST + "/phone/serials.php")).get(0);
		Intent open = new Intent(RuntimeEnvironment.getApplication(), MagazineActivity.class)
				.putExtra(CategoryItem.class.getName(), serial);
		MagazineActivity first = Robolectric.buildActivity(MagazineActivity.class, open).setup().get();
		// Waits until the first screen's article JSON is stored under its list address in
		// JsonCacheDao, so the second screen has something stored to show.
		ServerRule.idleUntil(() -> first.coverRow.getChildCount() == 2 && stored(first.buildArticleListUrl()));

		// the cover fetch waits until the screen is up, so that the loader sets the stored articles after that
		CountDownLatch held = hold("/serial_catalog.php", StubServer.Response.notFound());
		// The article request fails at once.
		content.server.handle("/iphone_xml.php", r -> StubServer.Response.notFound());
		MagazineActivity again = Robolectric.buildActivity(MagazineActivity.class, open).setup().get();
		ListView articles = again.findViewById(R.id.content_list_view);
		// the loader shows the stored covers and articles, then fetches both: a replacement comes before its end
		held.countDown();
		// getAllStackTraces lists only live threads, so this polls every 20 ms until no
		// MagazineLoader is running.
		while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof MagazineLoader)) {
			Thread.sleep(20);
		}
		// The loader's list updates are posted to the main looper, which has not been run yet, so
		// the adapter is still empty.
		assertEquals("the list's data changes only on the main thread", 0, again.sectionAdapter.getCount());
		ServerRule.awaitEnd(MagazineLoader.class.getName());
		// Two article requests: one from the first screen and one from this one.
		assertEquals(2, content.server.requests("/iphone_xml.php").size());
		assertEquals(View.GONE, again.loadingView.getVisibility());
		assertEquals(2, again.coverRow.getChildCount());
		// The stored data gives the same seven rows the online load showed.
		assertEquals(7, articles.getAdapter().getCount() - articles.getHeaderViewsCount());
	}

	// --- helpers ---

	/** Holds the server's requests on the path until the latch is counted down (5 s at most), then gives the answer. */
	static CountDownLatch hold(String path, StubServer.Response answer) {
		CountDownLatch held = new CountDownLatch(1);
		content.server.handle(path, r -> {
			// An interrupt is ignored, and a five-second timeout ends the wait without error; the
			// answer is given either way.
			try { held.await(5, TimeUnit.SECONDS); } catch (InterruptedException e) { }
			return answer;
		});
		return held;
	}

	/** Starts a main screen as the host starts a declared screen, and waits for its update check. */
	static <T extends Activity> T start(Class<T> screen) throws Exception {
		T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
		// MainActivity keeps its check thread in startupThread and MainActivity_new in
		// updateThread; joinUpdateCheck reads the field by reflection.
		joinUpdateCheck(activity, screen == MainActivity.class ? "startupThread" : "updateThread");
		return activity;
	}

	static void tap(GridView grid, int position) {
		// Runs pending layout so the grid's children exist for getChildAt.
		shadowOf(Looper.getMainLooper()).idle();
		// getChildAt takes the position as a child index, which holds while every tab cell is laid
		// out.
		grid.performItemClick(grid.getChildAt(position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the position-th unit under the "more" tab of MainActivity_new. */
	static MyViewFlipper openMore(MainActivity_new main, int position) {
		// Tab 4 is the "more" tab.
		tap(main.findViewById(R.id.tab_grid), 4);
		MyViewFlipper flipper = main.findViewById(R.id.flipper5);
		// The panel is read from child 0 whichever child is displayed, so a unit can be opened
		// again after another one.
		ListView panel = flipper.getChildAt(0).findViewById(R.id.listview);
		panel.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
		return flipper;
	}

	static void pressBack(Activity screen) {
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses a dialog's button; the dialog hands the press on through the main looper. */
	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void assertIcon(int icon, GridView grid, int position) {
		ImageView image = grid.getChildAt(position).findViewById(R.id.tab_icon);
		assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	static void assertVisibleGroup(Activity screen, int shown, int... groups) {
		for (int i = 0; i < groups.length; i++) {
			// The group at index shown must be VISIBLE and each other group GONE.
			assertEquals(i == shown ? View.VISIBLE : View.GONE, screen.findViewById(groups[i]).getVisibility());
		}
	}

	/** Lets the list come to rest at its end; the page that asks for loads on a LoadMoreThread, which posts it and ends. */
	static void scrollToEnd(ListView list) throws InterruptedException {
		// Selecting the last item and idling puts the list at its end before the scroll listener
		// is told it came to rest.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		ServerRule.awaitEnd("cn.com.mm.listener.LoadMoreThread");
	}

	static AlertDialog awaitDialog() throws InterruptedException {
		// The dialog must both exist and be showing, since a dismissed one can stay the latest.
		ServerRule.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Waits for the screen's update check to end. */
	static void joinUpdateCheck(Activity screen, String field) throws Exception {
		// getDeclaredField finds only fields declared on the screen's own class, not on its
		// superclasses.
		java.lang.reflect.Field f = screen.getClass().getDeclaredField(field);
		f.setAccessible(true);
		((Thread) f.get(screen)).join(10000);
		// join gives up after 10000 ms; the idle then runs the dialog or updates the thread
		// posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void assertAlbumOpened(Activity screen, String title, String photos) {
		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals(ScrollViewActivity.class.getName(), open.getComponent().getClassName());
		// The viewer's album extra is keyed by the viewer's class name.
		AlbumBean album = (AlbumBean) open.getSerializableExtra(ScrollViewActivity.class.getName());
		assertEquals(title, album.getTitle());
		// A null photos argument skips the address check.
		if (photos != null) assertEquals(photos, album.getUrl());
	}

	/** The title bar that the page's code added to the container spans the screen. */
	static void assertBarAcross(View page, int container) {
		shadowOf(Looper.getMainLooper()).idle();
		// The bar is the container's first child; its width must equal the root view's width.
		View bar = ((ViewGroup) page.findViewById(container)).getChildAt(0);
		assertEquals(page.getRootView().getWidth(), bar.getWidth());
	}

	static boolean stored(String url) {
		JsonCacheDao json = new JsonCacheDao(true);
		String stored = json.getJson(url);
		json.close();
		// Any non-null JSON stored under the address counts.
		return stored != null;
	}

	static String tagged(String title, int images) {
		StringBuilder list = new StringBuilder();
		for (int i = 0; i < images; i++) {
			// A comma goes before each object but the first: two images give "{...},{...}", none
			// give an empty list.
			list.append(i == 0 ? "" : ",").append("{\"url\":\"" + HOST + "/img/a.png\",\"frame\":\"{0, 0, 20, 20}\"}");
		}
		// Builds one article's JSON with its title, a fixed address and the image list.
		return "{\"title\":\"" + title + "\",\"url\":\"" + HOST + "/a/1.html\",\"image_list\":[" + list + "]}";
	}
}
