/*
 * Replaces the page in MainActivity_daily's sliding view with a CategoryActivity for a given title
 * and URL, marked as not a sub type.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;

final class OpenCategoryRunnable implements Runnable {

    final MainActivity_daily activity;
	private final String title;
    private final String url;

    OpenCategoryRunnable(MainActivity_daily daily, String title, String url)
    {
        activity = daily;
        this.title = title;
        this.url = url;
    }

    @Override
    public final void run()
    {
        activity.slidingView.removeView(activity.currentView);
        Intent intent = new Intent(activity, CategoryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isSubType", false);
        // The title is the child activity id, so the same title always maps to the same id in the
        // LocalActivityManager.
        activity.currentView = activity.getLocalActivityManager().startActivity(title, intent).getDecorView();
        activity.slidingView.addView(activity.currentView, 0);
    }
}
