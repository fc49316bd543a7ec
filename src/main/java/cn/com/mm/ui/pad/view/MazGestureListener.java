/*
 * Gesture callbacks for paging a MazViewGroup horizontally. onScroll drags the group by the
 * framework's distance while a neighbour exists in that direction; onFling, above the platform's
 * scaled minimum fling speed, releases far pages, preloads the page two steps away and selects the
 * adjacent one. A confirmed single tap reports the group's toggleState to its toggleListener and
 * then flips it.
 */
package cn.com.mm.ui.pad.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class MazGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MazViewGroup viewGroup;
    private final Context context;

    MazGestureListener(final MazViewGroup group, final Context context) {
        super();
        viewGroup = group;
        this.context = context;
    }

    @Override
    public final boolean onDoubleTap(final MotionEvent event) {
        return true;
    }

    @Override
    public final boolean onDown(final MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        // Speed is compared as an absolute value, so direction comes only from the sign below;
        // slower flings leave the group wherever scrolling left it.
        if (Math.abs(velocityX) > ViewConfiguration.get(context).getScaledMinimumFlingVelocity()) {
            // Positive velocityX goes back a page; e.g. at index 3 it releases far pages, calls
            // loadPage(1) and selects page 2.
            if (velocityX > 0.0F && viewGroup.currentIndex > 0) {
                viewGroup.releaseFarPages();
                viewGroup.loadPage(viewGroup.currentIndex - 2);
                viewGroup.selectPage(viewGroup.currentIndex - 1, false);
            } else if (velocityX < 0.0F && viewGroup.currentIndex < viewGroup.getChildCount() - 1) {
                viewGroup.releaseFarPages();
                viewGroup.loadPage(viewGroup.currentIndex + 2);
                viewGroup.selectPage(viewGroup.currentIndex + 1, false);
            }
        }
        return true;
    }

    @Override
    public final void onLongPress(final MotionEvent event) {
    }

    @Override
    public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        // distanceX is the last move's delta, positive when the finger moves left; forward drags
        // are refused on the last child and backward drags at scrollX 0.
        if ((distanceX > 0.0F && viewGroup.currentIndex < viewGroup.getChildCount() - 1) || (distanceX < 0.0F && viewGroup.getScrollX() > 0)) {
            viewGroup.scrollBy((int) distanceX, 0);
        }
        return true;
    }

    @Override
    public final void onShowPress(final MotionEvent event) {
    }

    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent event) {
        if (viewGroup.toggleListener != null) {
            // The listener receives the state before the flip, e.g. false is reported and then
            // becomes true; without a listener the state stays unchanged.
            viewGroup.toggleListener.onToggled(viewGroup.toggleState);
            viewGroup.toggleState = !viewGroup.toggleState;
        }
        return true;
    }

    @Override
    public final boolean onSingleTapUp(final MotionEvent event) {
        return false;
    }
}
