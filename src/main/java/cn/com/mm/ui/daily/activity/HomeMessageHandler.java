/*
 * Applies loaded home data to the views on the handler's thread. Message 0 installs the headline
 * pager, rebuilds one indicator dot per page and fills the two tabs from the first headline.
 * Message 1 installs the news list adapter. Both hide the empty view, and every code is then
 * passed on to the base handler.
 */
package cn.com.mm.ui.daily.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.bean.Article;

import java.util.ArrayList;

 final class HomeMessageHandler extends Handler
{
  final HomePageAct activity;

  HomeMessageHandler(HomePageAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 0:
    {
      this.activity.viewPager.setAdapter(this.activity.headlineAdapter);
      int pageCount = msg.arg1;
      // Starts the pager at five times the page count rather than at item 0; for example, 4 pages
      // give item 20.
      this.activity.viewPager.setCurrentItem(pageCount * 5);
      // The dot list and the dot layout are emptied before the loop, so a repeated message 0
      // replaces the dots instead of adding more.
      if (this.activity.cachedItems == null)
        this.activity.cachedItems = new ArrayList();
      this.activity.cachedItems.clear();
      this.activity.moreLayout.removeAllViews();
      // Reset to 0 so the first dot is drawn light and the rest dark.
      this.activity.selectedIndex = 0;
      // one indicator image per headline page
      for (int j = 0; j < pageCount; j++)
      {
        ImageView pointView;
        // Wide screens use their own dot layout and drawables; the check is made twice per dot,
        // once for the layout and once for the image.
        if (MyApp.isWideScreen())
          pointView = (ImageView)this.activity.inflater.inflate(R.layout.daily_home_pager_point_1280x720, null);
        else
          pointView = (ImageView)this.activity.inflater.inflate(R.layout.daily_home_pager_point, null);
        if (MyApp.isWideScreen())
        {
          if (j == this.activity.selectedIndex)
            pointView.setImageResource(R.drawable.daily_loop_light_point_1280x720);
          else
            pointView.setImageResource(R.drawable.daily_loop_dark_point_1280x720);
        }
        else if (j == this.activity.selectedIndex)
          pointView.setImageResource(R.drawable.daily_loop_light_point);
        else
          pointView.setImageResource(R.drawable.daily_loop_dark_point);
        this.activity.moreLayout.addView(pointView);
        this.activity.cachedItems.add(pointView);
      }
      // Takes the first article of the "headline" list; an empty list throws here.
      Article headline = (Article)((ArrayList)this.activity.newsData.get("headline")).get(0);
      this.activity.leftTab.setText(headline.getTitle());
      this.activity.rightTab.setText(headline.getSummary());
      this.activity.emptyView.setVisibility(View.GONE);
      break;
    }
    case 1:
      this.activity.newsList.setAdapter(this.activity.newsAdapter);
      this.activity.emptyView.setVisibility(View.GONE);
      break;
    default:
      break;
    }
    super.handleMessage(msg);
  }
}
