/*
 * Posted one second after HomeRefreshListener redraws the news adapter. If the list and the
 * adapter exist, it loads images from the first visible row, with 3 as the second argument.
 */
package cn.com.mm.ui.daily.activity;

 final class HomeDelayedScrollRunnable
   implements Runnable
{
  final HomeRefreshListener listener;

  HomeDelayedScrollRunnable(HomeRefreshListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void run()
  {
    if ((this.listener.activity.newsList != null) && (this.listener.activity.newsAdapter != null))
      this.listener.activity.newsAdapter.loadVisibleImages(this.listener.activity.newsList.getFirstVisiblePosition(), 3);
  }
}
