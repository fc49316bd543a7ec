/*
 * Ends a comment list load: it redraws the adapter's data and hides the footer that
 * ShowLoadingRunnable shows.
 */
package cn.com.mm.ui.daily.activity;

 final class RefreshDoneRunnable
   implements Runnable
{
  final DiscussAct activity;

  RefreshDoneRunnable(DiscussAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.adapter.notifyDataSetChanged();
    this.activity.adapter.setFooterVisible(false);
  }
}
