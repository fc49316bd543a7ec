/*
 * Tests the daily main screen: the sliding menu opened by the title button and by sideways drags,
 * the pages each menu row loads into the sliding view, section headers that expand one at a time,
 * the menu's search box, and leaving through the back key's dialog. The menu's position is read
 * from the left margin of its content. awaitMenu waits for MainActivity_daily's static
 * scrollEnabled and menuOpen flags before comparing that margin. Because those flags are static
 * and outlive each test, setUp goes through DailyHost.prepare.
 */
package cn.com.mm.ui.daily.activity;

import static cn.com.mm.ui.daily.activity.DailyHost.choose;
import static cn.com.mm.ui.daily.activity.DailyHost.idle;
import static cn.com.mm.ui.daily.activity.DailyHost.open;
import static cn.com.mm.ui.daily.activity.DailyHost.page;
import static cn.com.mm.ui.daily.activity.DailyHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.bean.Article;
import cn.com.mm.ServerRule;

import java.time.Duration;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its pages, its sliding menu, its search and its way out. */
@RunWith(RobolectricTestRunner.class)
public class DailyMainTest {

	@ClassRule
	public static ServerRule content = new ServerRule();

	@Before
	public void setUp() throws Exception {
		DailyHost.prepare(content);
	}

	/**
	 * The menu content's left margin is where the slide has put the menu.
	 */
	static int menuMargin(MainActivity_daily main) {
		return ((RelativeLayout.LayoutParams) main.findViewById(R.id.menu_content).getLayoutParams()).leftMargin;
	}

	static void awaitMenu(MainActivity_daily main, boolean open) throws InterruptedException {
		DailyHost.await(() -> MainActivity_daily.scrollEnabled && MainActivity_daily.menuOpen == open);
		// An open menu sits at maxMargin and a closed one at -10.
		assertEquals(open ? main.maxMargin : -10, menuMargin(main));
	}

	/** A finger moving sideways over the list, below the headline pictures (they take sideways drags). */
	static void drag(View view, float fromX, float toX) throws InterruptedException {
		long t = SystemClock.uptimeMillis();
		// A height of 450 keeps the drag on the list, clear of the headline pictures.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 450, 0));
		for (int step = 1; step <= 8; step++) {
			// Real time passes between moves, matching the 15 ms steps in the event times.
			Thread.sleep(15);
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 15, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 8, 450, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 130, MotionEvent.ACTION_UP, toX, 450, 0));
	}

	@Test
	public void opensWithHomeAndTheMenuSlidesByButtonAndDragAndBackLeaves() throws Exception {
		// Earlier requests are cleared, so awaitRequest below can only match one from this open.
		content.server.clearRequests();
		MainActivity_daily main = open();
		HomePageAct home = (HomePageAct) page(main);
		ViewGroup sliding = (ViewGroup) main.findViewById(R.id.sliding_view);
		// The home page's window is placed as the sliding view's first child.
		assertTrue(sliding.getChildAt(0) == home.getWindow().getDecorView());
		// the first run shows the menu, which closes again by itself
		awaitMenu(main, true);
		awaitMenu(main, false);
		// The update service is asked within 5 seconds of start.
		assertNotNull("the start asks the update service", content.server.awaitRequest("app_init_android.php", 5000));

		tap(home.findViewById(R.id.home_page_title_button));
		awaitMenu(main, true);
		tap(home.findViewById(R.id.home_page_title_button));
		awaitMenu(main, false);

		// A 240 px drag to the right opens the menu, and the reverse drag closes it.
		drag(sliding, 20, 260);
		awaitMenu(main, true);
		drag(sliding, 260, 20);
		awaitMenu(main, false);

		// setUp skips seenBefore here, so the first open ran as a first run; this second open then
		// idles 3 seconds without the menu showing.
		assertTrue(open() != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse("later runs do not show the menu", MainActivity_daily.menuOpen);

		// The back key raises a confirmation dialog rather than finishing at once.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
		leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void eachMenuChoiceOpensItsPageInside() throws Exception {
		// Marks the first run as past, so no menu slide at start gets in the way of the choices.
		DailyHost.seenBefore();
		MainActivity_daily main = open();
		ViewGroup sliding = (ViewGroup) main.findViewById(R.id.sliding_view);

		// the menu's words read on its dark background
		int background = ((ColorDrawable) main.findViewById(R.id.left_menu).getBackground()).getColor();
		for (int row : new int[] { R.id.menu_home, R.id.news_title, R.id.culture_item_1, R.id.menu_setting }) {
			int text = ((TextView) main.findViewById(row)).getCurrentTextColor();
			// Contrast ratio from relative luminance, needing at least 4.5 for the light text over
			// the dark menu; white on black gives (1 + 0.05) / (0 + 0.05) = 21.
			assertTrue((Color.luminance(text) + 0.05) / (Color.luminance(background) + 0.05) >= 4.5);
		}
		CategoryActivity hot = (CategoryActivity) choose(main, R.id.menu_hotspot);
		// The chosen page's window takes the sliding view's first slot.
		assertEquals(sliding.getChildAt(0), hot.getWindow().getDecorView());
		assertEquals("热点", hot.title);
		DailyHost.await(() -> hot.items.size() == 10);
		CategoryActivity tag = (CategoryActivity) choose(main, R.id.menu_daily_suggest);
		// A tag row opens a sub-type list whose URL carries that tag.
		assertTrue(tag.isSubType && tag.url.endsWith("tag_article_list&tag=每日推荐"));

		// the sections open one at a time
		View news = main.findViewById(R.id.news_submenu), culture = main.findViewById(R.id.culture_submenu);
		tap(main.findViewById(R.id.news_header));
		assertEquals(View.VISIBLE, news.getVisibility());
		// Opening the culture header closes the open news submenu, and tapping culture's header
		// again closes it too.
		tap(main.findViewById(R.id.culture_header));
		assertEquals(View.GONE, news.getVisibility());
		assertEquals(View.VISIBLE, culture.getVisibility());
		tap(main.findViewById(R.id.culture_header));
		assertEquals(View.GONE, culture.getVisibility());

		CategoryActivity section = (CategoryActivity) choose(main, R.id.news_title);
		assertFalse(section.isSubType);
		DailyHost.await(() -> section.items.size() == 4);
		CategoryActivity feature = (CategoryActivity) choose(main, R.id.news_item_1);
		// A section item asks for the section tag followed by its own word, and the server returns
		// one article for it.
		assertTrue(feature.url.endsWith("tag=新闻 专题"));
		DailyHost.await(() -> feature.items.size() == 1);

		assertTrue(choose(main, R.id.menu_gallery) instanceof PicMainAct);
		assertTrue(choose(main, R.id.menu_prior) instanceof PriorActivity);
		assertTrue(((CategoryActivity) choose(main, R.id.menu_favorite)).isFavorite);
		assertTrue(choose(main, R.id.menu_login) instanceof LoginAct);
		Activity settings = choose(main, R.id.menu_setting);
		assertTrue(settings instanceof DailySettingAct);
		idle();
		// The settings page is laid out to the sliding view's full width.
		assertEquals(sliding.getWidth(), settings.getWindow().getDecorView().getWidth());
		assertTrue(choose(main, R.id.menu_home) instanceof HomePageAct);
	}

	@Test
	public void theMenuSearchListsTheMatchingArticles() throws Exception {
		DailyHost.seenBefore();
		MainActivity_daily main = open();
		EditText input = (EditText) main.findViewById(R.id.search_input);
		// the box has the focus while one types (Robolectric keeps no focus of its own)
		input.requestFocus();
		shadowOf(main).setCurrentFocus(input);
		input.setText("咖啡");
		// The keyboard's search action runs the search just as the icon does.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		CategoryActivity found = (CategoryActivity) page(main);
		assertTrue(found.isSearch);
		DailyHost.await(() -> found.items.size() == 2);

		input.setText("城市");
		tap(main.findViewById(R.id.search_icon));
		CategoryActivity byIcon = (CategoryActivity) page(main);
		DailyHost.await(() -> byIcon.items.size() == 2 && ((Article) byIcon.items.get(0)).getTitle().equals("城市的早晨"));

		input.setText("火星");
		tap(main.findViewById(R.id.search_icon));
		CategoryActivity none = (CategoryActivity) page(main);
		// When no article matches, the page shows its title view.
		DailyHost.await(() -> none.titleView.getVisibility() == View.VISIBLE);

		input.setText("");
		tap(main.findViewById(R.id.search_icon));
		assertEquals(main.getString(R.string.can_not_be_null), ShadowToast.getTextOfLatestToast());
		// An empty query only toasts; the page from the previous search stays in place.
		assertEquals(none, page(main));
	}
}
