/*
 * Thread body started by TagClickListener; it calls CategoryActivity.refreshData on that
 * listener's activity.
 */
package cn.com.mm.ui.daily.activity;

final class TagRefreshRunnable
  implements Runnable
{
  final TagClickListener clickListener;

  TagRefreshRunnable(TagClickListener listener)
  {
    this.clickListener = listener;
  }

  public final void run()
  {
    CategoryActivity.refreshData(this.clickListener.categoryAct);
  }
}
