/*
 * Turns gestures on an ImageGroup into paging: horizontal drags scroll the group directly, and a
 * fast horizontal fling preloads and scrolls to the adjacent page, setting suppressScroll so the
 * group's ACTION_UP skips its own snap. Taps and long presses change nothing.
 */
package cn.com.mm.ui.phone.view.album;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class ImageGroupGestureListener extends GestureDetector.SimpleOnGestureListener {

	final ImageGroup group;

	ImageGroupGestureListener(ImageGroup group, Context context) {
		this.group = group;
		this.context = context;
	}

	public final boolean onDown(MotionEvent event) {
		return false;
	}

	public final void onLongPress(MotionEvent event) {
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Only flings faster than the platform's scaled minimum fling velocity count; positive
		// velocityX, a rightward finger, goes back a page.
		if (Math.abs(velocityX) > (float) ViewConfiguration.get(context).getScaledMinimumFlingVelocity()) {
			if (velocityX > 0.0F && group.currentPage > 0) {
				group.suppressScroll = true;
				// preload gets the target index, computed while currentPage still holds the page
				// being left.
				group.preload(group.currentPage - 1, true);
				group.scrollToPage(group.currentPage - 1, new boolean[0]);
			} else if (velocityX < 0.0F && group.currentPage < group.getChildCount() - 1) {
				group.suppressScroll = true;
				group.preload(group.currentPage + 1, false);
				group.scrollToPage(group.currentPage + 1, new boolean[0]);
			}
		}
		return true;
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Positive distanceX scrolls toward later pages until currentPage is the last child;
		// negative distanceX is allowed only while scrollX is above zero.
		if (distanceX > 0.0F && group.currentPage < group.getChildCount() - 1 || distanceX < 0.0F && group.getScrollX() > 0) {
			group.scrollBy((int) distanceX, 0);
		}
		return true;
	}

	public final void onShowPress(MotionEvent event) {
	}

	public final boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	public final boolean onDoubleTap(MotionEvent event) {
		return true;
	}

	public final boolean onSingleTapConfirmed(MotionEvent event) {
		return true;
	}

	private final Context context;
}
