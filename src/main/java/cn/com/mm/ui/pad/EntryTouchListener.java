/*
 * On release, treats a short touch as a tap that toggles the bars, and a long drag as a one-page
 * move when no fling was handled. It always returns false, so the view's own touch handling still
 * runs.
 */
package cn.com.mm.ui.pad;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/* 判断手指是否滑动 */
final class EntryTouchListener implements View.OnTouchListener {
	private int           downX;
	private int           downY;
	private int           upX;
	private int           upY;
	private long          downTime;
	private long          upTime;

	final PadEntryAct activity;

	EntryTouchListener(PadEntryAct activity) {
		super();
		downX = 0;
		downY = 0;
		upX = 0;
		upY = 0;
		downTime = 0L;
		upTime = 0L;
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// The detector sees every event before the switch reads flingHandled, which is cleared on
		// each press.
		activity.entryGroup.gestureDetector.onTouchEvent(event);
		// Masking strips the pointer index.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			activity.entryGroup.flingHandled = false;
			downX = (int) event.getRawX();
			downY = (int) event.getRawY();
			downTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_UP:
			upX = (int) event.getRawX();
			upY = (int) event.getRawY();
			upTime = System.currentTimeMillis();
			// A tap needs under 15 pixels of movement on both axes and under 200 ms. For example,
			// down at (100,100) and up at (110,108) after 150 ms toggles the bars.
			if (Math.abs(downX - upX) < 15 && Math.abs(downY - upY) < 15 && upTime - downTime < 200L) {
				PadEntryAct.toggleBars(activity);
			}
			if (!activity.entryGroup.flingHandled) {
				// A leftward drag longer than half the page width moves forward unless the current
				// page is the last child or no touch points were recorded. With pageWidth 800 it
				// must exceed 400 pixels. The next page loads with true, and the one after it with
				// false if it exists.
				if (downX > upX && Math.abs(downX - upX) > activity.entryGroup.pageWidth / 2.0F
						&& activity.entryGroup.currentIndex != activity.entryGroup.getChildCount() - 1 && activity.entryGroup.touchPoints != null
						&& !activity.entryGroup.touchPoints.isEmpty()) {
					activity.entryGroup.loadPage(activity.entryGroup.currentIndex + 1, true);
					if (activity.entryGroup.currentIndex + 2 <= activity.entryGroup.getChildCount() - 1) {
						activity.entryGroup.loadPage(activity.entryGroup.currentIndex + 2, false);
					}
					activity.entryGroup.scrollToPage(activity.entryGroup.currentIndex + 1, new boolean[0]);
				}
				// Mirrors the forward case for a rightward drag: nothing happens at index 0, and
				// index minus 2 is preloaded only when it is at least 0.
				if (downX < upX && Math.abs(downX - upX) > activity.entryGroup.pageWidth / 2.0F && activity.entryGroup.currentIndex != 0
						&& activity.entryGroup.touchPoints != null && !activity.entryGroup.touchPoints.isEmpty()) {
					activity.entryGroup.loadPage(activity.entryGroup.currentIndex - 1, true);
					if (activity.entryGroup.currentIndex - 2 >= 0) {
						activity.entryGroup.loadPage(activity.entryGroup.currentIndex - 2, false);
					}
					activity.entryGroup.scrollToPage(activity.entryGroup.currentIndex - 1, new boolean[0]);
				}
			}
			// endTouch runs while the old touch lists still exist; fresh lists then start the next
			// gesture empty.
			activity.entryGroup.endTouch();
			activity.entryGroup.touchPoints = new ArrayList();
			activity.entryGroup.touchTimes = new ArrayList();
			break;
		default:
			break;
		}
		return false;
	}
}
