/*
 * Turns short, nearly still presses on the comments-only ListView into TapListener.onTap() calls.
 * It stores press and release times and raw screen coordinates in the adapter's fields between the
 * down and up events. It always returns false, so the ListView still scrolls and handles its own
 * touches.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.MotionEvent;
import android.view.View;

final class ListTouchListener implements View.OnTouchListener {
    final DailyAdapter adapter;
    
    ListTouchListener(final DailyAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                adapter.downTime = System.currentTimeMillis();
                adapter.downX = (int)motionEvent.getRawX();
                adapter.downY = (int)motionEvent.getRawY();
                return false;
            }
            case MotionEvent.ACTION_UP: {
                adapter.upX = (int)motionEvent.getRawX();
                adapter.upY = (int)motionEvent.getRawY();
                // Thresholds are under 400 ms and under 30 px on each axis. For example, a 300 ms
                // press that moves 40 px sideways is not a tap.
                adapter.upTime = System.currentTimeMillis();
                // a short press that barely moved counts as a tap
                if (adapter.upTime - adapter.downTime < 400L && ((adapter.downX > adapter.upX) ? (adapter.downX - adapter.upX < 30) : (adapter.upX - adapter.downX < 30)) && ((adapter.downY > adapter.upY) ? (adapter.downY - adapter.upY < 30) : (adapter.upY - adapter.downY < 30))) {
                    // listener is non-null here because DailyAdapter installs this touch listener
                    // only when its TapListener is set.
                    adapter.listener.onTap();
                    return false;
                }
                break;
            }
        }
        return false;
    }
}
