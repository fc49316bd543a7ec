/*
 * Passes each position change, with its tag unchanged, to the card adapter's loadVisibleImages.
 * When there is no card adapter, the call does nothing.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.listener.PositionListener;

final class CategoryScrollListener
  implements PositionListener
{
  final CategoryActivity categoryAct;

  CategoryScrollListener(CategoryActivity category)
  {
    this.categoryAct = category;
  }

  public final void onPositionChanged(int position, int tag)
  {
    if (this.categoryAct.cardAdapter != null)
      this.categoryAct.cardAdapter.loadVisibleImages(position, tag);
  }
}
