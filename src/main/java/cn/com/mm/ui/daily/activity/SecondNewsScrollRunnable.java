/*
 * Posted a second after the second batch of home news is added. If the list and the adapter exist,
 * it loads images from the first visible news row, with 3 as the second argument.
 */
package cn.com.mm.ui.daily.activity;

 final class SecondNewsScrollRunnable
   implements Runnable
{
  final HomeSecondNewsRunnable runnable;

  SecondNewsScrollRunnable(HomeSecondNewsRunnable runnable)
  {
    this.runnable = runnable;
  }

  @Override
  public final void run()
  {
    if ((this.runnable.activity.newsList != null) && (this.runnable.activity.newsAdapter != null))
      this.runnable.activity.newsAdapter.loadVisibleImages(this.runnable.activity.newsList.getFirstVisiblePosition(), 3);
  }
}
