/*
 * Calls CategoryActivity.refreshData for the activity field of a CategoryTagListener, reaching the
 * activity only through that listener.
 */
package cn.com.mm.ui.daily.activity;

final class CategoryRefreshRunnable
  implements Runnable
{
  final CategoryTagListener tagListener;

  CategoryRefreshRunnable(CategoryTagListener tagListener)
  {
    this.tagListener = tagListener;
  }

  public final void run()
  {
    CategoryActivity.refreshData(this.tagListener.activity);
  }
}
