/*
 * Turns touch gestures on the paged MazEntryViewGroup into page changes, dragging and zoom
 * requests. A double tap records the current page as pendingPosition, schedules MessageTimerTask2
 * and hands a TapPostTask to the group's executor, which leads on to ZoomLoadTask on the group's
 * handler. A fling resets pendingPosition to -1 so zoom results still loading for the old page are
 * ignored, then moves one page back or forward and updates the activity's indicator and thumbnail
 * strip. Single taps toggle barVisible or schedule MessageTimerTask.
 */
package cn.com.mm.ui.pad.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.com.mm.ui.pad.print.PadPrintEntryAct;

import java.util.Timer;
import java.util.concurrent.Executors;

/**
 * 触摸事件监听类（处理监听返回处理事件）
 */
final class GestureHandler extends
		GestureDetector.SimpleOnGestureListener {

	/**
	 * Used only to read the platform's scaled minimum fling velocity.
	 */
	private final Context context;

	final MazEntryViewGroup entryGroup;

	GestureHandler(
			MazEntryViewGroup entryViewGroup, Context context) {
		super();
		this.entryGroup = entryViewGroup;
		this.context = context;
	}

	// 双击事件放大图片
	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		// A page whose child still has an animation ignores further double taps, but the event is
		// still consumed.
		if (entryGroup.getChildAt(entryGroup.pageIndex) != null
				&& entryGroup.getChildAt(entryGroup.pageIndex).getAnimation() != null)
			return true;
		if (entryGroup.pages != null) {
			final int position = entryGroup.pageIndex;
			// ImageLoadCallback2 applies the zoomed bitmap only while pendingPosition and
			// pageIndex both still equal this captured position.
			MazEntryViewGroup.pendingPosition = entryGroup.pageIndex;
			MazEntryViewGroup.timerPaused = true;
			new Timer().schedule(new MessageTimerTask2(), 800L);
			// A terminated pool is replaced with a new three-thread pool, so double taps keep
			// working after a shutdown.
			if (entryGroup.executor.isTerminated())
				entryGroup.executor = Executors.newFixedThreadPool(3);
			entryGroup.executor.execute(new TapPostTask(this, e, position));
		}
		return true;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		if (entryGroup.getChildAt(entryGroup.pageIndex) == null || entryGroup.pages == null)
			return false;
		// With -1 here, the callback's pendingPosition check can no longer match pageIndex, so any
		// zoom result still in flight is dropped.
		MazEntryViewGroup.pendingPosition = -1;
		PadPrintEntryAct.touchView.setVisibility(View.GONE);
		entryGroup.getChildAt(entryGroup.pageIndex).clearAnimation();
		PadPrintEntryAct.thumbLoadingBar.setVisibility(View.INVISIBLE);
		// Slower flings only reset the zoom state above; no page change happens, yet true is
		// returned.
		if (Math.abs(velocityX) > ViewConfiguration.get(context)
				.getScaledMinimumFlingVelocity())
			if (velocityX > 0 && entryGroup.pageIndex > 0) {
				entryGroup.gotoTopLeft();
				PadPrintEntryAct.thumbLoadingBar.setVisibility(View.INVISIBLE);
				if (entryGroup.pageIndex != 1) {
					entryGroup.requestPage(entryGroup.pageIndex - 1);
					entryGroup.requestPage(entryGroup.pageIndex - 2);
				}
				entryGroup.showPage(entryGroup.pageIndex - 1, new boolean[0]);
				// The indicator text is one-based: pageIndex + 1 over the page count, read after
				// showPage.
				PadPrintEntryAct.pageIndicator.setText(new StringBuilder(
						String.valueOf(entryGroup.pageIndex + 1)).append("/")
						.append(entryGroup.pages.size()).toString());
				// The thumbnail strip is scrolled 112 pixels per page index.
				PadPrintEntryAct.thumbScroll.scrollTo(entryGroup.pageIndex * 112, 0);
			} else if (velocityX < 0
					&& entryGroup.pageIndex < entryGroup.getChildCount() - 1) {
				entryGroup.gotoTopLeft();
				PadPrintEntryAct.thumbLoadingBar.setVisibility(View.INVISIBLE);
				// Skipped on the second-to-last page, where pageIndex + 2 would equal
				// pages.size().
				if (entryGroup.pageIndex != entryGroup.pages.size() - 2) {
					entryGroup.requestPage(entryGroup.pageIndex + 1);
					entryGroup.requestPage(entryGroup.pageIndex + 2);
				}
				entryGroup.showPage(entryGroup.pageIndex + 1, new boolean[0]);
				PadPrintEntryAct.pageIndicator.setText(new StringBuilder(
						String.valueOf(entryGroup.pageIndex + 1)).append("/")
						.append(entryGroup.pages.size()).toString());
				PadPrintEntryAct.thumbScroll.scrollTo(entryGroup.pageIndex * 112, 0);
			}
		return true;
	}

	@Override
	public final void onLongPress(MotionEvent e) {}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		// Scrolls forward only while a later child exists and back only while scrolled right of 0,
		// so a drag cannot pass the first page or the last child.
		if ((distanceX > 0 && entryGroup.pageIndex < entryGroup.getChildCount() - 1)
				|| (distanceX < 0 && entryGroup.getScrollX() > 0))
			entryGroup.scrollBy((int) distanceX, 0);
		return true;
	}

	@Override
	public final void onShowPress(MotionEvent e) {}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		// barVisible toggles only when viewMarker is set; the tap is consumed either way.
		if (entryGroup.viewMarker != null) {
			entryGroup.barVisible = !entryGroup.barVisible;
		}
		return true;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		// Runs MessageTimerTask after 500 ms and returns false.
		new Timer().schedule(new MessageTimerTask(), 500L);
		return false;
	}
}
