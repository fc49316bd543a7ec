/*
 * Swaps the current page for a CategoryActivity that lists the hot feed, titled from the
 * sliding_menu_hotspot string and run under the id hotspot.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;

import cn.com.mm.R;

final class ShowHotspotRunnable implements Runnable {

    final MainActivity_daily activity;

    ShowHotspotRunnable(MainActivity_daily daily)
    {
        activity = daily;
    }

    @Override
    public final void run()
    {
        activity.slidingView.removeView(activity.currentView);
        Intent intent = new Intent(activity, CategoryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("title", activity.getString(R.string.sliding_menu_hotspot));
        intent.putExtra("url", "http://www.dailyapi.example/api_app_ios_300.php?action=hot");
        // This page is marked as a sub type like the tag pages, unlike OpenCategoryRunnable, which
        // passes false.
        intent.putExtra("isSubType", true);
        activity.currentView = activity.getLocalActivityManager().startActivity("hotspot", intent).getDecorView();
        activity.slidingView.addView(activity.currentView, 0);
    }
}
