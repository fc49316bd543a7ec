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

  HomeMessageHandler(HomePageAct paramHomePageAct)
  {
    this.activity = paramHomePageAct;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 0:
    {
      this.activity.viewPager.setAdapter(this.activity.headlineAdapter);
      int i = paramMessage.arg1;
      this.activity.viewPager.setCurrentItem(i * 5);
      if (this.activity.cachedItems == null)
        this.activity.cachedItems = new ArrayList();
      this.activity.cachedItems.clear();
      this.activity.moreLayout.removeAllViews();
      this.activity.selectedIndex = 0;
      // one indicator image per headline page
      for (int j = 0; j < i; j++)
      {
        ImageView localImageView;
        if (MyApp.isWideScreen())
          localImageView = (ImageView)this.activity.inflater.inflate(R.layout.daily_home_pager_point_1280x720, null);
        else
          localImageView = (ImageView)this.activity.inflater.inflate(R.layout.daily_home_pager_point, null);
        if (MyApp.isWideScreen())
        {
          if (j == this.activity.selectedIndex)
            localImageView.setImageResource(R.drawable.daily_loop_light_point_1280x720);
          else
            localImageView.setImageResource(R.drawable.daily_loop_dark_point_1280x720);
        }
        else if (j == this.activity.selectedIndex)
          localImageView.setImageResource(R.drawable.daily_loop_light_point);
        else
          localImageView.setImageResource(R.drawable.daily_loop_dark_point);
        this.activity.moreLayout.addView(localImageView);
        this.activity.cachedItems.add(localImageView);
      }
      Article localArticle = (Article)((ArrayList)this.activity.newsData.get("headline")).get(0);
      this.activity.leftTab.setText(localArticle.getTitle());
      this.activity.rightTab.setText(localArticle.getSummary());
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
    super.handleMessage(paramMessage);
  }
}
