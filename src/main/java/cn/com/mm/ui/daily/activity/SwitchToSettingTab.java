/*
 * Swaps MainActivity_daily's current page for DailySettingAct, which is started under the id
 * setting and inserted at index 0 of the sliding view.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;

final class SwitchToSettingTab implements Runnable{

	final MainActivity_daily activity;

    SwitchToSettingTab(MainActivity_daily daily)
    {
        activity = daily;
    }

    @Override
    public final void run()
    {
        activity.slidingView.removeView(activity.currentView);
        activity.currentView = activity.getLocalActivityManager().startActivity("setting", new Intent(activity, DailySettingAct.class)).getDecorView();
        activity.slidingView.addView(activity.currentView, 0);
    }
}
