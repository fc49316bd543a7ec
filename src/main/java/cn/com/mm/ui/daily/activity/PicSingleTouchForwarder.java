/*
 * Passes every touch on its view to the pager so swipes there turn pages, and returns false so the
 * view's own touch handling still runs.
 */
package cn.com.mm.ui.daily.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touch events to the ViewPager for swipe navigation.
 */
final class PicSingleTouchForwarder implements View.OnTouchListener {
    final PicSingleAct activity;

    PicSingleTouchForwarder(PicSingleAct act) {
        this.activity = act;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.pager.onTouchEvent(event);
        return false;
    }
}
