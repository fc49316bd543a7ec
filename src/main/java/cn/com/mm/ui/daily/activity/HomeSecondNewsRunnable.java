/*
 * Appends the pending "secondnews" articles to the home news adapter and redraws it. A second
 * later, SecondNewsScrollRunnable loads the visible images. Nothing happens when the adapter is
 * null.
 */
package cn.com.mm.ui.daily.activity;

import java.util.Collection;

 final class HomeSecondNewsRunnable
   implements Runnable
{
  final HomePageAct activity;

  HomeSecondNewsRunnable(HomePageAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    if (this.activity.newsAdapter != null)
    {
      // The append is skipped when the article list, the pending map or its entry is null, but the
      // redraw and the delayed load still run.
      if ((this.activity.newsAdapter.getArticles() != null) && (this.activity.pendingData != null) && (this.activity.pendingData.get("secondnews") != null))
        this.activity.newsAdapter.getArticles().addAll((Collection)this.activity.pendingData.get("secondnews"));
      this.activity.newsAdapter.notifyDataSetChanged();
      this.activity.handler.postDelayed(new SecondNewsScrollRunnable(this), 1000L);
    }
  }
}
