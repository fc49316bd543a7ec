/*
 * Posted one second after ListRefreshRunnable appends items to the card list. It asks the card
 * adapter to load images from the first visible row, passing 3 as the second argument.
 */
package cn.com.mm.ui.daily.activity;

final class ScrollPositionRunnable
  implements Runnable
{
  final ListRefreshRunnable refreshRunnable;

  ScrollPositionRunnable(ListRefreshRunnable refresh)
  {
    this.refreshRunnable = refresh;
  }

  public final void run()
  {
    // Both are checked because this runs after a delay.
    if ((this.refreshRunnable.categoryAct.listView != null) && (this.refreshRunnable.categoryAct.cardAdapter != null))
      this.refreshRunnable.categoryAct.cardAdapter.loadVisibleImages(this.refreshRunnable.categoryAct.listView.getFirstVisiblePosition(), 3);
  }
}
