/*
 * Hides the category activity's loading view with GONE, which unlike INVISIBLE also frees its
 * layout space.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

final class HideLoadingRunnable
  implements Runnable
{
  final CategoryActivity categoryAct;

  HideLoadingRunnable(CategoryActivity category)
  {
    this.categoryAct = category;
  }

  public final void run()
  {
    this.categoryAct.loadingView.setVisibility(View.GONE);
  }
}
