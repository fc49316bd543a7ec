/*
 * Callback that ListTouchListener fires in DailyAdapter's comments-only mode when a quick tap is
 * detected.
 */
package cn.com.mm.ui.daily.adapter;

public interface TapListener {
    void onTap();
}
