/*
 * Reacts to the network coming back on the home screen. If neither adapter exists, it loads the
 * first page on a new thread. Otherwise it redraws the existing adapters, and for the news list it
 * reloads visible images a second later.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.receiver.ConnectivityListener;

 final class HomeRefreshListener
   implements ConnectivityListener
{
  final HomePageAct activity;

  HomeRefreshListener(HomePageAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onConnected()
  {
    // nothing loaded yet: load everything, else just refresh the adapters
    if ((this.activity.newsAdapter == null) && (this.activity.headlineAdapter == null))
    {
      Thread thread = new Thread(new HomeLoadThreadRunnable(this));
      thread.start();
      return;
    }
    if (this.activity.newsAdapter != null)
    {
      this.activity.newsAdapter.notifyDataSetChanged();
      // The image load runs one second after the redraw and reads the first visible position at
      // that time.
      this.activity.handler.postDelayed(new HomeDelayedScrollRunnable(this), 1000L);
    }
    if (this.activity.headlineAdapter != null)
      this.activity.headlineAdapter.notifyDataSetChanged();
  }
}
