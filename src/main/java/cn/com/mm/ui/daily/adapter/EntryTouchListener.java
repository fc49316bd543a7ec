/*
 * Watches presses on an EntryAdapter view and records their time and raw screen coordinates in the
 * adapter's fields. A press released within 400 ms that moved under 30 px on each axis counts as a
 * tap; it sets navigating and calls callback.setLoading(false). The method always returns false,
 * so scrolling and click handling still receive the events.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.MotionEvent;
import android.view.View;

final class EntryTouchListener implements View.OnTouchListener {
    final EntryAdapter adapter;
    
    EntryTouchListener(final EntryAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // navigating is reset on every press and set only by a tap, before callback.setLoading(false).
                adapter.navigating = false;
                adapter.downTime = System.currentTimeMillis();
                adapter.downX = (int)motionEvent.getRawX();
                adapter.downY = (int)motionEvent.getRawY();
                return false;
            }
            case MotionEvent.ACTION_UP: {
                adapter.upX = (int)motionEvent.getRawX();
                adapter.upY = (int)motionEvent.getRawY();
                adapter.upTime = System.currentTimeMillis();
                // Example: down at (100, 200) and up 250 ms later at (115, 190) moves 15 px and 10
                // px, so it is a tap. A 35 px drag or a press held 400 ms or longer is not.
                if (adapter.upTime - adapter.downTime < 400L && ((adapter.downX > adapter.upX) ? (adapter.downX - adapter.upX < 30) : (adapter.upX - adapter.downX < 30)) && ((adapter.downY > adapter.upY) ? (adapter.downY - adapter.upY < 30) : (adapter.upY - adapter.downY < 30))) {
                    adapter.navigating = true;
                    adapter.callback.setLoading(false);
                    return false;
                }
                break;
            }
        }
        return false;
    }
}
