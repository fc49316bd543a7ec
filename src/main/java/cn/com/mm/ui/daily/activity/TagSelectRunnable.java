/*
 * Thread body started by TagSelectClickListener; it calls CategoryActivity.refreshData on that
 * listener's activity.
 */
package cn.com.mm.ui.daily.activity;

final class TagSelectRunnable
  implements Runnable
{
  final TagSelectClickListener clickListener;

  TagSelectRunnable(TagSelectClickListener listener)
  {
    this.clickListener = listener;
  }

  public final void run()
  {
    CategoryActivity.refreshData(this.clickListener.categoryAct);
  }
}
