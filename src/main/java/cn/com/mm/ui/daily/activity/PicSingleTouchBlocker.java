package cn.com.mm.ui.daily.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that consumes touches while the activity's flag is set.
 */
final class PicSingleTouchBlocker implements View.OnTouchListener {
    final PicSingleAct activity;

    PicSingleTouchBlocker(PicSingleAct act) {
        this.activity = act;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return this.activity.showControls;
    }
}
