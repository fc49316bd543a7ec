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
    	Intent intent1;
    	String s;
    	String s1;
        if("action.sliding.menu.clicked".equals(intent.getAction()))
        {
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
            activity.slidingView.removeView(activity.currentView);
            intent1 = new Intent(activity, LoginAct.class);
            bundle = new Bundle();
            bundle.putInt("come_in_type", 1);
            intent1.putExtras(bundle);
            activity.currentView = activity.getLocalActivityManager().startActivity("register_login", intent1).getDecorView();
            activity.slidingView.addView(activity.currentView, 0);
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
            Bundle bundle1 = intent.getExtras();
            if(bundle1 != null)
            {
                activity.slidingView.removeView(activity.currentView);
                s1 = bundle1.getString("category_tag");
                intent1 = new Intent(activity, CategoryActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent1.putExtra("title", s1);
                intent1.putExtra("url", (new StringBuilder("http://www.dailyapi.example/api_app_ios_300.php?action=tag_article_list&tag=")).append(CategoryActivity.encodeTag(s1)).toString());
                intent1.putExtra("isSubType", true);
                activity.currentView = activity.getLocalActivityManager().startActivity(s1, intent1).getDecorView();
                activity.slidingView.addView(activity.currentView, 0);
            }
        } else
        if("action.show.category.view".equals(intent.getAction()))
        {
            Bundle bundle2 = intent.getExtras();
            if(bundle2 != null)
            {
                activity.slidingView.removeView(activity.currentView);
                s = bundle2.getString("category_url");
                String s2 = bundle2.getString("category_title");
                android.content.Intent intent2 = new Intent(activity, CategoryActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent2.putExtra("title", s2);
                intent2.putExtra("url", s);
                intent2.putExtra("isSubType", false);
                activity.currentView = activity.getLocalActivityManager().startActivity(s2, intent2).getDecorView();
                activity.slidingView.addView(activity.currentView, 0);
            }
        }
    }
}
