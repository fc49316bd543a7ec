/*
 * Hands each touch on the view to the pager's onTouchEvent and returns false, leaving the event
 * unconsumed for the view's other handlers.
 */
package cn.com.mm.ui.daily.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that forwards touch events to the ViewPager.
 */
final class PicSingleTouchListener implements View.OnTouchListener {
    final PicSingleAct activity;

    PicSingleTouchListener(PicSingleAct act) {
        this.activity = act;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.pager.onTouchEvent(event);
        return false;
    }
}
