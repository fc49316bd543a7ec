/*
 * Does the same work as ScrollPositionRunnable but is posted by CategoryDataChangeListener after a
 * reconnect. When both the list view and the card adapter exist, it loads images from the first
 * visible row with 3 as the second argument.
 */
package cn.com.mm.ui.daily.activity;

final class ScrollPositionRunnable2
  implements Runnable
{
  final CategoryDataChangeListener dataChangeListener;

  ScrollPositionRunnable2(CategoryDataChangeListener dataChange)
  {
    this.dataChangeListener = dataChange;
  }

  public final void run()
  {
    if ((this.dataChangeListener.categoryAct.listView != null) && (this.dataChangeListener.categoryAct.cardAdapter != null))
      this.dataChangeListener.categoryAct.cardAdapter.loadVisibleImages(this.dataChangeListener.categoryAct.listView.getFirstVisiblePosition(), 3);
  }
}
