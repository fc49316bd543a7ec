/*
 * Same as HomeScrollLoadRunnable but without the sub-type check: when the card list shows position
 * 0 or 1 first, it loads images with arguments 0 and 2.
 */
package cn.com.mm.ui.daily.activity;

 final class ScrollLoadRunnable
   implements Runnable
{
  final CategoryHandler handler;

  ScrollLoadRunnable(CategoryHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void run()
  {
    if ((this.handler.activity.listView != null) && (this.handler.activity.cardAdapter != null) && (this.handler.activity.listView.getFirstVisiblePosition() < 2))
      this.handler.activity.cardAdapter.loadVisibleImages(0, 2);
  }
}
