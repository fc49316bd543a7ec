/*
 * Thread body started by TagSearchClickListener; it calls CategoryActivity.refreshData on that
 * listener's activity.
 */
package cn.com.mm.ui.daily.activity;

final class TagSearchRunnable
  implements Runnable
{
  final TagSearchClickListener clickListener;

  TagSearchRunnable(TagSearchClickListener listener)
  {
    this.clickListener = listener;
  }

  public final void run()
  {
    CategoryActivity.refreshData(this.clickListener.categoryAct);
  }
}
