/*
 * Reacts to a restored connection on the category screen. With no items yet it reloads everything
 * on a new background thread; otherwise it redraws whichever adapters exist.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.receiver.ConnectivityListener;

final class CategoryDataChangeListener
  implements ConnectivityListener
{
  final CategoryActivity categoryAct;

  CategoryDataChangeListener(CategoryActivity category)
  {
    this.categoryAct = category;
  }

  public final void onConnected()
  {
    // A null list and an empty list are handled the same way, and refreshData runs off the calling
    // thread through CategoryLoadRunnable.
    if ((this.categoryAct.items == null) || (this.categoryAct.items.size() == 0)) {
      new Thread(new CategoryLoadRunnable(this)).start();
    } else {
      if (this.categoryAct.listAdapter != null) {
        this.categoryAct.listAdapter.notifyDataSetChanged();
      }
      if (this.categoryAct.cardAdapter != null) {
        this.categoryAct.cardAdapter.notifyDataSetChanged();
        // One second later, ScrollPositionRunnable2 asks the card adapter to load images starting
        // from the first visible row.
        this.categoryAct.handler.postDelayed(new ScrollPositionRunnable2(this), 1000L);
      }
    }
  }
}
