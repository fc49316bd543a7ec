/*
 * Background-thread body that CategoryDataChangeListener starts on reconnect. It calls
 * CategoryActivity.refreshData on the activity held by that listener.
 */
package cn.com.mm.ui.daily.activity;

final class CategoryLoadRunnable
  implements Runnable
{
  final CategoryDataChangeListener dataChangeListener;

  CategoryLoadRunnable(CategoryDataChangeListener dataChange)
  {
    this.dataChangeListener = dataChange;
  }

  public final void run()
  {
    CategoryActivity.refreshData(this.dataChangeListener.categoryAct);
  }
}
