/*
 * Swaps MainActivity_daily's current page for the PicMainAct gallery, which is started under the
 * id gallery and inserted at index 0 of the sliding view.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;

final class ShowGalleryRunnable implements Runnable {

    final MainActivity_daily activity;

    ShowGalleryRunnable(MainActivity_daily daily)
    {
        activity = daily;
    }

    @Override
    public final void run()
    {
        activity.slidingView.removeView(activity.currentView);
        activity.currentView = activity.getLocalActivityManager().startActivity("gallery", new Intent(activity, PicMainAct.class)).getDecorView();
        activity.slidingView.addView(activity.currentView, 0);
    }
}
