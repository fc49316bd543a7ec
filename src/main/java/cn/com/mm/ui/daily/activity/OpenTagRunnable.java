/*
 * Replaces the sliding view's page with a CategoryActivity that lists articles for one tag, using
 * the tag as the title, the child id and the query value.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;

final class OpenTagRunnable implements Runnable {

    final MainActivity_daily activity;
	private final String tag;

    OpenTagRunnable(MainActivity_daily daily, String tag)
    {
        activity = daily;
        this.tag = tag;
    }

    @Override
    public final void run()
    {
        activity.slidingView.removeView(activity.currentView);
        Intent intent = new Intent(activity, CategoryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("title", tag);
        // The tag is appended as given, so it must already be usable inside a query string.
        intent.putExtra("url", (new StringBuilder("http://www.dailyapi.example/api_app_ios_300.php?action=tag_article_list&tag=")).append(tag).toString());
        intent.putExtra("isSubType", true);
        activity.currentView = activity.getLocalActivityManager().startActivity(tag, intent).getDecorView();
        activity.slidingView.addView(activity.currentView, 0);
    }
}
