/*
 * Hides the load-more footer of the category activity's card adapter.
 */
package cn.com.mm.ui.daily.activity;

final class LoadMoreFooterRunnable
  implements Runnable
{
  final CategoryActivity categoryAct;

  LoadMoreFooterRunnable(CategoryActivity category)
  {
    this.categoryAct = category;
  }

  public final void run()
  {
    this.categoryAct.cardAdapter.hideFooter();
  }
}
