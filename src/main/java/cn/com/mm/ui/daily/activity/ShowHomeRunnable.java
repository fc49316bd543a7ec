/*
 * Swaps the current page for HomePageAct, started under the id home, the same id that
 * MainActionReceiver's main-view branch uses.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;

final class ShowHomeRunnable implements Runnable {

    final MainActivity_daily activity;

    ShowHomeRunnable(MainActivity_daily daily)
    {
        activity = daily;
    }

    @Override
    public final void run()
    {
        activity.slidingView.removeView(activity.currentView);
        activity.currentView = activity.getLocalActivityManager().startActivity("home", new Intent(activity, HomePageAct.class)).getDecorView();
        activity.slidingView.addView(activity.currentView, 0);
    }
}
