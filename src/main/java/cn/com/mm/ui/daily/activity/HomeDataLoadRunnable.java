/*
 * Thread body that loads the home screen's first page by calling HomePageAct.loadFirstPage.
 */
package cn.com.mm.ui.daily.activity;

 final class HomeDataLoadRunnable
   implements Runnable
{
  final HomePageAct activity;

  HomeDataLoadRunnable(HomePageAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    HomePageAct.loadFirstPage(this.activity);
  }
}
