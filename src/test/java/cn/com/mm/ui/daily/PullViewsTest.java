/*
 * Robolectric tests of the two pull lists, driven by synthetic touch gestures on a list that has
 * been laid out in a real activity. PullToRefreshListView must refresh only when a release comes
 * past a distance derived from its header height, and must hide its header again once the refresh
 * completes. EntryListView reports a pull down as 1 and a pull up as 2.
 */
package cn.com.mm.ui.daily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.com.mm.ui.daily.view.EntryListView;
import cn.com.mm.ui.pad.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pulls that the lists turn into refreshes: far enough and released, at the list's end. */
@RunWith(RobolectricTestRunner.class)
public class PullViewsTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own activity to hold the
	 * list.
	 */
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	<T extends ListView> T show(T list) {
		// Two rows are enough to give the list children to lay out and touch; child 0 is later
		// read as the header.
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
		activity.setContentView(list);
		// Running the main looper lets layout finish before any touch is dispatched, so the list
		// has a size when the gesture arrives.
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	/**
	 * One gesture spreads evenly over 250 ms. It is a down at fromY, then ten moves 20 ms apart,
	 * then an up at toY, all at x 50. For example, drag(list, 20, 400) moves through 58, 96, …,
	 * 400, because 20 + 380 * step / 10.
	 */
	static void drag(ListView list, float fromY, float toY) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		for (int step = 1; step <= 10; step++) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, 50,
					fromY + (toY - fromY) * step / 10, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 250, MotionEvent.ACTION_UP, 50, toY, 0));
	}

	@Test
	public void aLongPullDownRefreshesAShortOneDoesNot() {
		PullToRefreshListView list = show(new PullToRefreshListView(activity, null));
		List<String> refreshes = new ArrayList<>();
		list.setOnRefreshListener(() -> refreshes.add("refresh"));
		// If the header is 60 px high, the threshold is 180. The first drag then ends at 110,
		// below the threshold, and the second at 260, past it.
		int threshold = 3 * list.headerHeight;

		drag(list, 20, 20 + threshold / 2);
		assertEquals(0, refreshes.size());
		drag(list, 20, 20 + threshold + 60);
		assertEquals(1, refreshes.size());
		list.onRefreshComplete();
		// The header is shown and hidden through a negative top padding equal to its height.
		assertEquals("the header is hidden again", -list.headerHeight, list.getChildAt(0).getPaddingTop());
	}

	@Test
	public void theArticlePullsDownForThePreviousAndUpForTheNext() {
		EntryListView list = show(new EntryListView(activity, null));
		List<Integer> directions = new ArrayList<>();
		list.setPullListener(directions::add);

		drag(list, 20, 400);
		// The list must be told the first pull is handled before a second pull is reported.
		list.stopRefresh();
		drag(list, 400, 20);
		assertEquals(List.of(1, 2), directions);
	}
}
