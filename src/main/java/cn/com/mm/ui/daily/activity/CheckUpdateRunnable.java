/*
 * Runnable that asks the activity's session state to check for updates, passing the activity and
 * its handler.
 */
package cn.com.mm.ui.daily.activity;

final class CheckUpdateRunnable implements Runnable {

    final MainActivity_daily activity;

    CheckUpdateRunnable(MainActivity_daily daily)
    {
        activity = daily;
    }

    @Override
    public final void run()
    {
        activity.sessionState.checkUpdate(activity, activity.handler);
    }
}
