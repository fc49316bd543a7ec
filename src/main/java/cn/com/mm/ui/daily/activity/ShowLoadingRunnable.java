/*
 * Shows the comment adapter's footer; RefreshDoneRunnable hides it again.
 */
package cn.com.mm.ui.daily.activity;

 final class ShowLoadingRunnable
   implements Runnable
{
  final DiscussAct activity;

  ShowLoadingRunnable(DiscussAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.adapter.setFooterVisible(true);
  }
}
