/*
 * Drives the pad print screens under Robolectric, with network traffic going to handlers on a
 * ServerRule server: a serial's issue gallery, the grid of all issues, and the page reader with
 * its page strip, thumbnail row, thumbnail grid screen and tap and zoom handling. Each test builds
 * an activity from an Intent like the one the previous screen would start. It waits with
 * ServerRule.idleUntil for background loads to reach the main looper, then reads the next started
 * activity from the shadow to go on. setUp registers the print handlers, clears the request log
 * and empties MazEntryViewGroup's static bitmap cache, so request counts and shown pages reflect
 * only the current test.
 */
package cn.com.mm.ui.pad.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import cn.com.mm.ServerRule;
import cn.com.mm.bean.CategoryItem;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.stub.server.PrintServices;
import cn.com.mm.ui.pad.view.MazEntryViewGroup;

import java.time.Duration;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The print edition on a 4.x tablet: the issues of a serial, the grid of all issues, the page reader and its thumbnails. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PrintEditionTest {

	/**
	 * One server serves the whole class; setUp registers its handlers again and empties its
	 * request log before each test.
	 */
	@ClassRule
	public static ServerRule content = new ServerRule();

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The reported release is set before any activity is built, so the screens see it from
		// their first lifecycle call.
		ShadowBuild.setVersionRelease("4.0.4");
		PrintServices.register(content.server);
		// Clearing the log makes the get(0) lookups and size() checks below count only this test's
		// requests.
		content.server.clearRequests();
		// a new process: no page of an earlier reader is cached
		MazEntryViewGroup.bitmapCache.clear();
	}

	/** The serial the old home hands on: its covers list, parsed as the home parses it. */
	static CategoryItem serial(int i) {
		// The request runs on the test thread, so the covers are parsed before any activity
		// exists; an index past the end of the parsed list throws.
		String covers = HttpUtil.httpGet(RuntimeEnvironment.getApplication().getString(cn.com.mm.R.string.magazine_url));
		return (CategoryItem) JsonParser.parseSerials(covers).get(i);
	}

	static Intent intent(Class<? extends Activity> screen, Bundle extras) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
	}

	/**
	 * getNextStartedActivity consumes the entry it returns, so successive calls walk through the
	 * starts in order; if nothing was started the intent is null and getComponent fails the test
	 * with a NullPointerException.
	 */
	static Intent next(Activity from, Class<? extends Activity> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static void idle() {
		// Runs only the main-looper tasks that are due now; delayed tasks wait for idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(AdapterView<?> list, int position) {
		// getChildAt takes an index among the laid-out children, so the adapter position is
		// shifted by the first visible one: position 2 with first visible 1 clicks child 1. idle()
		// then runs the work the click posted.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		idle();
	}

	// --- job 3: the print edition ---

	@Test
	public void issuesOfASerialOpenInTheReaderAndTheGridListsEveryIssue() throws Exception {
		Bundle fromHome = new Bundle();
		// The home hands the serial on under the "magazine" key as a Serializable.
		fromHome.putSerializable("magazine", serial(0));
		PadPrintMainAct main = Robolectric.buildActivity(PadPrintMainAct.class, intent(PadPrintMainAct.class, fromHome)).setup().get();
		// The adapter and the title are both set by a background load, so both are awaited before
		// the count is read.
		ServerRule.idleUntil(() -> main.gallery.getAdapter() != null && main.titleView.getText().length() > 0);
		assertEquals(2, main.gallery.getCount());
		assertEquals("城市画报 第5期", main.titleView.getText().toString());
		// The greedy ".*&" removes everything up to the last '&', so only the final parameter is
		// compared: "a=1&serial=101" becomes "serial=101".
		assertEquals("serial=101", content.server.requests("/print/magazines.php").get(0).query.replaceAll(".*&", ""));

		click(main.gallery, 1);
		Intent reader = next(main, PadPrintEntryAct.class);
		assertEquals("c10104", reader.getStringExtra("code"));
		assertEquals("城市画报 第4期", reader.getStringExtra("title"));

		// In this screen the button found as btn_share starts the grid of all issues, as the next
		// line checks.
		main.findViewById(cn.com.mm.R.id.btn_share).performClick();
		PadMazAct grid = Robolectric.buildActivity(PadMazAct.class, next(main, PadMazAct.class)).setup().get();
		// A child count above zero means cells are laid out, which click() needs for getChildAt.
		ServerRule.idleUntil(() -> grid.gridView.getAdapter() != null && grid.gridView.getChildCount() > 0);
		assertEquals(3, grid.gridView.getCount());
		assertEquals(View.GONE, grid.progressBar.getVisibility());
		click(grid.gridView, 2);
		assertEquals("c10212", next(grid, PadPrintEntryAct.class).getStringExtra("code"));
	}

	// --- job 4: the page reader ---

	static PadPrintEntryAct reader(ActivityController<PadPrintEntryAct> controller) throws InterruptedException {
		// setup() runs create, start and resume; the wait then covers the thumbnail row being
		// filled, page 0 holding its loaded bitmap and each thumbnail loader being hidden.
		PadPrintEntryAct act = controller.setup().get();
		ServerRule.idleUntil(() -> act.thumbRow.getChildCount() > 0 && shown(act, 0) && thumbnailsShown(act));
		return act;
	}

	/** Each thumbnail's loader is hidden, the last thing its picture's load does. */
	static boolean thumbnailsShown(PadPrintEntryAct act) {
		for (int i = 0; i < act.thumbRow.getChildCount(); i++) {
			// An empty row passes this loop and returns true, which is why reader() also requires
			// a child count above zero.
			if (act.thumbRow.getChildAt(i).findViewById(cn.com.mm.R.id.thumb_item_loader).getVisibility() != View.GONE) return false;
		}
		return true;
	}

	/** Page i shows its loaded image (not the placeholder). */
	static boolean shown(PadPrintEntryAct act, int i) {
		// The bitmap is compared by identity with the cached one for the same index, so a
		// placeholder BitmapDrawable or an image cached under another page does not count.
		ImageView page = (ImageView) act.pageGroup.getChildAt(i);
		return MazEntryViewGroup.bitmapCache.get(i) != null && page.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) page.getDrawable()).getBitmap() == MazEntryViewGroup.bitmapCache.get(i);
	}

	static ActivityController<PadPrintEntryAct> issue(String code) {
		Bundle b = new Bundle();
		b.putString("code", code);
		// Only the code changes between tests; the title extra stays fixed.
		b.putString("title", "城市画报 第5期");
		return Robolectric.buildActivity(PadPrintEntryAct.class, intent(PadPrintEntryAct.class, b));
	}

	/**
	 * The points come in triples of x, milliseconds after the gesture's start, and action; y is
	 * fixed at 400 and every event shares downTime t. (1000, 0, DOWN) then (800, 10, MOVE) is a
	 * down at x 1000 and a move 10 ms later at x 800. A length that is not a multiple of three
	 * makes points[i + 2] throw.
	 */
	static void touch(View v, float... points) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i += 3) {
			int action = (int) points[i + 2];
			MotionEvent e = MotionEvent.obtain(t, t + (long) points[i + 1], action, points[i], 400, 0);
			v.dispatchTouchEvent(e);
			e.recycle();
		}
		// the hand rests before the next gesture
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	/**
	 * The int constants widen to float when passed to touch(), which casts them back to int.
	 */
	static final int DOWN = MotionEvent.ACTION_DOWN, MOVE = MotionEvent.ACTION_MOVE, UP = MotionEvent.ACTION_UP;

	static void fling(View v) {
		// x falls from 1000 to 300 over 30 ms, a fast right-to-left swipe that moves the strip
		// forward one page.
		touch(v, 1000, 0, DOWN, 800, 10, MOVE, 500, 20, MOVE, 300, 30, UP);
		idle();
	}

	@Test
	public void pagesFlingTheStripJumpsAndTheThumbnailsChooseAPage() throws Exception {
		ActivityController<PadPrintEntryAct> controller = issue("c10105");
		PadPrintEntryAct act = reader(controller);
		assertEquals(4, act.pageGroup.getChildCount());
		assertEquals(4, act.thumbRow.getChildCount());
		assertEquals("1/4", PadPrintEntryAct.pageIndicator.getText().toString());
		assertEquals(View.VISIBLE, PadPrintEntryAct.topBar.getVisibility());
		assertEquals(View.INVISIBLE, PadPrintEntryAct.loadingBar.getVisibility());
		// The full-size page request carries the issue code and a 1-based page number.
		assertEquals("code=c10105&page=1", content.server.requests("/print/768x.php").stream()
				.filter(r -> r.query.endsWith("page=1")).findFirst().get().query);
		// One small image request per thumbnail, four in all.
		assertEquals(4, content.server.requests("/print/small.php").size());

		fling(act.pageGroup);
		assertEquals(1, act.pageGroup.pageIndex);
		assertEquals("2/4", PadPrintEntryAct.pageIndicator.getText().toString());
		// The strip scrolls by whole pages, so page index 1 puts scrollX at one page width.
		assertEquals(act.pageGroup.getWidth(), act.pageGroup.getScrollX());

		act.thumbRow.getChildAt(3).performClick();
		idle();
		assertEquals(3, act.pageGroup.pageIndex);
		assertEquals("4/4", PadPrintEntryAct.pageIndicator.getText().toString());
		ServerRule.idleUntil(() -> shown(act, 3));
		// Each page view is tagged with its full-size image address, so the 1-based page 4 request
		// finds the view at index 3.
		assertEquals(act.pageGroup.getChildAt(3), act.pageGroup.findViewWithTag("http://www.magazine.example/print/768x.php?code=c10105&page=4"));

		// The reader is paused and stopped as it would be when the thumbnail grid covers it.
		act.findViewById(cn.com.mm.R.id.btn_right).performClick();
		controller.pause().stop();
		PadPrintThumbAct thumbs = Robolectric.buildActivity(PadPrintThumbAct.class, next(act, PadPrintThumbAct.class)).setup().get();
		ServerRule.idleUntil(() -> thumbs.gridView.getAdapter() != null && thumbs.gridView.getChildCount() > 0);
		// Four pages but five cells: position 0 is a cover cell, which the next click shows
		// chooses nothing.
		assertEquals(5, thumbs.gridView.getCount());
		click(thumbs.gridView, 0);
		assertFalse("the cover cell chooses nothing", thumbs.isFinishing());
		click(thumbs.gridView, 2);
		// Choosing cell 2 finishes the thumbnail screen, and the reader comes back on page index
		// 1, one less than the cell position.
		assertTrue(thumbs.isFinishing());

		// The reader is brought back in the lifecycle order that follows a covering screen
		// finishing, and the chosen page is applied on this return.
		controller.restart().start().resume();
		idle();
		assertEquals("the reader shows the chosen page", 1, act.pageGroup.pageIndex);
		assertEquals("2/4", PadPrintEntryAct.pageIndicator.getText().toString());
		assertEquals(act.pageGroup.getWidth(), act.pageGroup.getScrollX());
	}

	@Test
	public void aDoubleTapZoomsThePageAndLeavesTheBarsASingleTapTogglesThem() throws Exception {
		PadPrintEntryAct act = reader(issue("c10104"));
		// Emptied so that get(0) below is the zoom's large-image request.
		content.server.clearRequests();
		// Two taps at x 600, each held 50 ms, the second starting 150 ms after the first, make a
		// double tap.
		touch(act.pageGroup, 600, 0, DOWN, 600, 50, UP, 600, 150, DOWN, 600, 200, UP);
		ServerRule.idleUntil(() -> PadPrintEntryAct.touchView.getVisibility() == View.VISIBLE);
		assertNotNull(PadPrintEntryAct.touchView.getBackground());
		assertEquals("code=c10104&page=1", content.server.requests("/print/large.php").get(0).query);
		// the first tap's toggle (500 ms) is skipped while the double tap's timer (800 ms) pauses it
		ServerRule.idleUntil(() -> !ReflectionHelpers.<Boolean>getStaticField(MazEntryViewGroup.class, "timerPaused"));
		assertEquals("a double tap leaves the bars", View.VISIBLE, PadPrintEntryAct.topBar.getVisibility());

		// A fling on the zoom view hides it and moves the strip behind it on to page index 1.
		fling(PadPrintEntryAct.touchView);
		assertEquals("a fling on the zoom pages", View.GONE, PadPrintEntryAct.touchView.getVisibility());
		assertEquals(1, act.pageGroup.pageIndex);

		// a single tap's timer thread toggles the bars, the top bar last
		touch(act.pageGroup, 600, 0, DOWN, 600, 50, UP);
		// The top bar changes last, so once it is invisible the page indicator has changed too.
		ServerRule.idleUntil(() -> PadPrintEntryAct.topBar.getVisibility() == View.INVISIBLE);
		assertEquals(View.INVISIBLE, PadPrintEntryAct.pageIndicator.getVisibility());
		touch(act.pageGroup, 600, 0, DOWN, 600, 50, UP);
		ServerRule.idleUntil(() -> PadPrintEntryAct.topBar.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, PadPrintEntryAct.bottomBar.getVisibility());

		// a jump from the strip leaves the zoom behind
		touch(act.pageGroup, 600, 0, DOWN, 600, 50, UP, 600, 150, DOWN, 600, 200, UP);
		ServerRule.idleUntil(() -> PadPrintEntryAct.touchView.getVisibility() == View.VISIBLE);
		// No idle follows the click: the zoom view is hidden within the click itself.
		act.thumbRow.getChildAt(2).performClick();
		assertEquals(View.GONE, PadPrintEntryAct.touchView.getVisibility());
	}
}
