/*
 * Thread body started by HomeRefreshListener when nothing has been loaded yet; it runs
 * HomePageAct.loadFirstPage for that listener's screen.
 */
package cn.com.mm.ui.daily.activity;

 final class HomeLoadThreadRunnable
   implements Runnable
{
  final HomeRefreshListener listener;

  HomeLoadThreadRunnable(HomeRefreshListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void run()
  {
    HomePageAct.loadFirstPage(this.listener.activity);
  }
}
