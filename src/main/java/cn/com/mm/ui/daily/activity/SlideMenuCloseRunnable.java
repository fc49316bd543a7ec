/*
 * Starts a SlideMenuTask with a step of -30, which moves the menu content left until it is closed.
 */
package cn.com.mm.ui.daily.activity;

final class SlideMenuCloseRunnable implements Runnable {

    final MainActivity_daily activity;

    SlideMenuCloseRunnable(MainActivity_daily daily)
    {
       activity = daily;
    }

    @Override
    public final void run()
    {
        (new SlideMenuTask(activity)).execute(new Integer[] {
            Integer.valueOf(-30)
        });
    }
}
