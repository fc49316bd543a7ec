/*
 * Calls CategoryActivity.refreshData on the category activity it was built with, on whatever
 * thread runs it.
 */
package cn.com.mm.ui.daily.activity;

final class CategoryReloadRunnable
  implements Runnable
{
  final CategoryActivity categoryAct;

  CategoryReloadRunnable(CategoryActivity category)
  {
    this.categoryAct = category;
  }

  public final void run()
  {
    CategoryActivity.refreshData(this.categoryAct);
  }
}
