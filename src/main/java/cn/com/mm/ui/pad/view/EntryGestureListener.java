/*
 * Gesture callbacks that page an EntryViewGroup of web views horizontally. onDown records the
 * press time and clears the direction lock; onScroll classifies each move by its bearing and
 * records the horizontal travel in either the group's lockedScrollDeltas or scrollDeltas, moving
 * the group only when the gesture is not locked to the page. onFling then reads those recorded
 * deltas to choose a direction, shows a toast at either end, or loads the neighbouring pages and
 * scrolls to the adjacent one. The delta lists belong to the group and carry state from scrolling
 * to flinging.
 */
package cn.com.mm.ui.pad.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import cn.com.mm.cache2.GeoPoint;

final class EntryGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Set in onDown; onFling measures the gesture's duration from it and ignores flings that come
     * more than 400 ms after the press.
     */
    long lastTapTime = 0L;
    float startX = -9999F;
    float startY = -9999F;
    float offsetX = 0F;
    float offsetY = 0F;
    boolean tapHandled = false;
    boolean hasScrolled = false;
    final EntryViewGroup entryGroup;
    private final Context context;
    float downRawX = 0F;
    float downRawY = 0F;
    double lastAngle = -1D;
    /**
     * Becomes true once a move's bearing falls in the horizontal sectors and stays true for the
     * gesture unless the group drifts more than 5 px off the current page; while true and aligned,
     * deltas go to lockedScrollDeltas and the group is not moved.
     */
    boolean scrollLocked = false;

    EntryGestureListener(final EntryViewGroup entryViewGroup, final Context context) {
        super();
        entryGroup = entryViewGroup;
        this.context = context;
    }

    @Override
    public final boolean onDoubleTap(final MotionEvent event) {
        return true;
    }

    /**
     * Starts a gesture: remembers the press position and time and clears the lock so each gesture
     * is classified afresh.
     */
    @Override
    public final boolean onDown(final MotionEvent event) {
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        lastAngle = -1D;
        scrollLocked = false;
        lastTapTime = System.currentTimeMillis();
        return false;
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        e2.getX();
        final long elapsed = System.currentTimeMillis() - lastTapTime;
        // Only quick flings without a strong vertical speed turn the page
        if (elapsed <= 400L) {
            if (!(Math.abs(velocityY) > 1000F)) {
                // Deltas from unlocked scrolling win; the locked list is used only when the
                // unlocked list is null or empty, e.g. a drag that stayed locked to the page the
                // whole time.
                List list = entryGroup.scrollDeltas;
                if (list == null || list.isEmpty()) {
                    list = entryGroup.lockedScrollDeltas;
                }
                // With no non-zero delta recorded, the direction defaults to forward, toward the
                // next page.
                boolean swipeRight = true;

                // The first non-zero recorded delta decides the direction
                for (int index = 0; index < list.size(); index++) {
                    final float delta = (Float) list.get(index);
                    if (delta != 0.0F) {
                        swipeRight = delta > 0.0F;
                        index = list.size();
                    }
                }
                // At either end only the toast is posted, because the paging branches below need a
                // neighbour to exist.
                if (swipeRight && entryGroup.currentIndex == entryGroup.getChildCount() - 1) {
                    entryGroup.handler.post(new LastPageToastRunnable(this, context));
                }
                if (!swipeRight && entryGroup.currentIndex == 0) {
                    entryGroup.handler.post(new FirstPageToastRunnable(this, context));
                }
                // Goes back a page; with currentIndex 3 the calls are loadPage(2, true),
                // loadPage(1, false) and scrollToPage(2).
                if (!swipeRight && entryGroup.currentIndex > 0) {
                    entryGroup.flingHandled = true;
                    entryGroup.loadPage(entryGroup.currentIndex - 1, true);
                    if (entryGroup.currentIndex - 2 >= 0) {
                        entryGroup.loadPage(entryGroup.currentIndex - 2, false);
                    }
                    entryGroup.scrollToPage(entryGroup.currentIndex - 1);
                    // Resets the unlocked deltas so the next fling does not reuse this gesture's
                    // direction; lockedScrollDeltas is left as it is.
                    entryGroup.scrollDeltas = new ArrayList();
                } else {
                    if (swipeRight && entryGroup.currentIndex < entryGroup.getChildCount() - 1) {
                        entryGroup.flingHandled = true;
                        entryGroup.loadPage(entryGroup.currentIndex + 1, true);
                        // The look-ahead preload is bounded by the curtain count: with 5 curtains,
                        // index 2 preloads page 4 while index 3 preloads nothing extra.
                        if (entryGroup.currentIndex + 2 <= entryGroup.curtains.size() - 1) {
                            entryGroup.loadPage(entryGroup.currentIndex + 2, false);
                        }
                        entryGroup.scrollToPage(entryGroup.currentIndex + 1);
                        entryGroup.scrollDeltas = new ArrayList();
                    }
                }
            }
        }
        return true;
    }

    @Override
    public final void onLongPress(final MotionEvent event) {
    }

    @Override
    public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, float screenDelta,
                                  final float distanceY) {
        // Scroll offset at which the current page is fully shown
        int viewW = ((int) entryGroup.pageWidth + entryGroup.pageSpacing) * entryGroup.currentIndex;
        hasScrolled = true;
        GeoPoint downPoint = new GeoPoint(e1.getRawX(), e1.getRawY());
        GeoPoint movePoint = new GeoPoint(e2.getRawX(), e2.getRawY());
        // The bearing runs from the current point back to the press point; the horizontal sectors
        // are (0,65), (115,245) and above 295, so a bearing of exactly 0 does not count.
        double angle = GeoPoint.bearingBetween(movePoint, downPoint);
        boolean isHorizontal = (angle > 0 && angle < 65) || (angle > 115 && angle < 245) || (angle > 295);
        // A locked gesture is not unlocked by later non-horizontal moves; only the off-page check
        // below or the next onDown clears it.
        if (!scrollLocked) {
            scrollLocked = isHorizontal;
        }

        ((MyWebView) (entryGroup.getChildAt(entryGroup.currentIndex))).scrollBlocked = false;

        // Off by more than 5 px from the page offset, the web view's own scrolling is blocked and
        // the lock dropped so the group moves; e.g. pageWidth 768, spacing 0 and index 1 give
        // viewW 768, and scrollX 700 is 68 px off.
        if (Math.abs(entryGroup.getScrollX() - viewW) > 5) {
            ((MyWebView) (entryGroup.getChildAt(entryGroup.currentIndex))).scrollBlocked = true;
            scrollLocked = false;
        }

        // The framework's distanceX is replaced by the total horizontal travel since the press,
        // positive when the finger moved left; if raw X has not changed, the incoming value is
        // kept.
        if (e2.getRawX() > e1.getRawX()) {
            screenDelta = e1.getX() - e2.getX();
        } else if (e2.getRawX() < e1.getRawX()) {
            screenDelta = e1.getX() - e2.getX();
        }

        // Locked and aligned with the page, deltas are only recorded for onFling and the group
        // stays put.
        if (scrollLocked && Math.abs(entryGroup.getScrollX() - viewW) < 5) {
            entryGroup.lockedScrollDeltas.add(screenDelta);
        } else {
            entryGroup.scrollDeltas.add(screenDelta);
            if (!scrollLocked) {
                // Moves only toward an existing neighbour: forward while a later child exists,
                // backward while scrolled past 0.
                if ((screenDelta > 0 && entryGroup.currentIndex < entryGroup.getChildCount() - 1)
                        || (screenDelta < 0 && entryGroup.getScrollX() > 0)) {
                    // On the first page viewW is 0, so a backward drag snaps to 0 rather than
                    // overshooting, e.g. scrollX 30 with delta -50 gives -20 and becomes
                    // scrollTo(0, 0).
                    if (entryGroup.currentIndex == 0 && screenDelta < 0) {
                        if (entryGroup.getScrollX() > viewW) {
                            if (entryGroup.getScrollX() + (int) screenDelta < viewW) {
                                entryGroup.scrollTo(viewW, 0);
                            } else {
                                entryGroup.scrollBy((int) screenDelta, 0);
                            }
                        }
                    } else {
                        entryGroup.scrollBy((int) screenDelta, 0);
                    }
                } else if (screenDelta > 0 && entryGroup.currentIndex == entryGroup.getChildCount() - 1
                        && entryGroup.getScrollX() < viewW) {
                    // On the last page a forward drag can only bring a lagging group up to viewW;
                    // e.g. scrollX 700, viewW 768 and delta 100 give 800, which snaps to 768.
                    if (entryGroup.getScrollX() + (int) screenDelta > viewW) {
                        entryGroup.scrollTo(viewW, 0);
                    } else {
                        entryGroup.scrollBy((int) screenDelta, 0);
                    }
                }
            }
        }
        return true;
    }

    @Override
    public final void onShowPress(final MotionEvent event) {
    }

    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent event) {
        return true;
    }

    @Override
    public final boolean onSingleTapUp(final MotionEvent event) {
        return false;
    }
}
