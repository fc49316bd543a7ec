/*
 * Appends the loaded page (moreItems) to items and notifies the adapter in use. That is the card
 * adapter when isSubType is set, otherwise the list adapter.
 */
package cn.com.mm.ui.daily.activity;

final class ListRefreshRunnable
  implements Runnable
{
  final CategoryActivity categoryAct;

  ListRefreshRunnable(CategoryActivity category)
  {
    this.categoryAct = category;
  }

  public final void run()
  {
    if (this.categoryAct.isSubType) {
      this.categoryAct.items.addAll(this.categoryAct.moreItems);
      this.categoryAct.cardAdapter.notifyDataSetChanged();
      // Only the card layout schedules ScrollPositionRunnable, which loads images from the first
      // visible row one second later.
      this.categoryAct.handler.postDelayed(new ScrollPositionRunnable(this), 1000L);
    } else {
      this.categoryAct.items.addAll(this.categoryAct.moreItems);
      this.categoryAct.listAdapter.notifyDataSetChanged();
    }
  }
}
