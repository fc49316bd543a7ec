package cn.com.mm.ui.daily.activity;

 final class HomeLoadThreadRunnable
   implements Runnable
{
  final HomeRefreshListener listener;

  HomeLoadThreadRunnable(HomeRefreshListener paramHomeRefreshListener)
  {
    this.listener = paramHomeRefreshListener;
  }

  @Override
  public final void run()
  {
    HomePageAct.loadFirstPage(this.listener.activity);
  }
}
