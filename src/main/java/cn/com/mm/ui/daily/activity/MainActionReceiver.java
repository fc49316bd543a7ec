/*
 * Broadcast receiver that drives MainActivity_daily's sliding layout from five action strings,
 * either toggling the side menu or swapping the page hosted in slidingView. Each page swap removes
 * the current decor view, starts a child activity through the LocalActivityManager under a string
 * id, stores its decor view in activity.currentView and inserts it at index 0 of slidingView. Menu
 * moves are delegated to SlideMenuTask, where a positive step opens the menu and a negative step
 * closes it. menuOpen is static state shared with the animation tasks.
 */
package cn.com.mm.ui.daily.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class MainActionReceiver extends BroadcastReceiver
{

    final MainActivity_daily activity;

    MainActionReceiver(MainActivity_daily daily)
    {
        activity = daily;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
    	Intent pageIntent;
    	String categoryUrl;
    	String tag;
        if("action.sliding.menu.clicked".equals(intent.getAction()))
        {
            // menuOpen picks the direction: steps of -30 close an open menu and steps of +30 open
            // a closed one, so repeated broadcasts toggle the menu.
            if(MainActivity_daily.menuOpen)
                new SlideMenuTask(activity).execute(new Integer[] {
                    Integer.valueOf(-30)
                });
            else
                new SlideMenuTask(activity).execute(new Integer[] {
                    Integer.valueOf(30)
                });
        } else
        if("action.show.login.view".equals(intent.getAction()))
        {
            Bundle bundle;
            // The old page is removed before the new one is added, so views from earlier pages do
            // not pile up in slidingView.
            activity.slidingView.removeView(activity.currentView);
            pageIntent = new Intent(activity, LoginAct.class);
            bundle = new Bundle();
            bundle.putInt("come_in_type", 1);
            pageIntent.putExtras(bundle);
            activity.currentView = activity.getLocalActivityManager().startActivity("register_login", pageIntent).getDecorView();
            activity.slidingView.addView(activity.currentView, 0);
            // The menu is closed after the login page is in place, whereas the main-view branch
            // starts closing it first.
            new SlideMenuTask(activity).execute(new Integer[] {
                Integer.valueOf(-30)
            });
        } else
        if("action.show.main.view".equals(intent.getAction()))
        {
            new SlideMenuTask(activity).execute(new Integer[] {
                Integer.valueOf(-30)
            });
            activity.slidingView.removeView(activity.currentView);
            activity.currentView = activity.getLocalActivityManager().startActivity("home", new Intent(activity, HomePageAct.class)).getDecorView();
            activity.slidingView.addView(activity.currentView, 0);
        } else
        if("action.show.sub.category.view".equals(intent.getAction()))
        {
            // With no extras the broadcast is ignored and the current page stays in place.
            Bundle extras = intent.getExtras();
            if(extras != null)
            {
                activity.slidingView.removeView(activity.currentView);
                tag = extras.getString("category_tag");
                pageIntent = new Intent(activity, CategoryActivity.class);
                pageIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                pageIntent.putExtra("title", tag);
                // The tag is run through CategoryActivity.encodeTag before it is appended to the
                // tag article list query.
                pageIntent.putExtra("url", (new StringBuilder("http://www.dailyapi.example/api_app_ios_300.php?action=tag_article_list&tag=")).append(CategoryActivity.encodeTag(tag)).toString());
                pageIntent.putExtra("isSubType", true);
                // The tag itself is the child activity id, so each tag gets its own id in the
                // LocalActivityManager.
                activity.currentView = activity.getLocalActivityManager().startActivity(tag, pageIntent).getDecorView();
                activity.slidingView.addView(activity.currentView, 0);
            }
        } else
        if("action.show.category.view".equals(intent.getAction()))
        {
            Bundle extras = intent.getExtras();
            if(extras != null)
            {
                activity.slidingView.removeView(activity.currentView);
                categoryUrl = extras.getString("category_url");
                String categoryTitle = extras.getString("category_title");
                Intent categoryIntent = new Intent(activity, CategoryActivity.class);
                categoryIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                categoryIntent.putExtra("title", categoryTitle);
                categoryIntent.putExtra("url", categoryUrl);
                categoryIntent.putExtra("isSubType", false);
                // Here the title, not the URL, is the id, so two categories with the same title
                // share one id.
                activity.currentView = activity.getLocalActivityManager().startActivity(categoryTitle, categoryIntent).getDecorView();
                activity.slidingView.addView(activity.currentView, 0);
            }
        }
    }
}
