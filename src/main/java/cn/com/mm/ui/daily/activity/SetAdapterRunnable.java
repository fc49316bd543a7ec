/*
 * Attaches the discussion screen's adapter to its list view on the handler's thread.
 */
package cn.com.mm.ui.daily.activity;

 final class SetAdapterRunnable
   implements Runnable
{
  final DiscussAct activity;

  SetAdapterRunnable(DiscussAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.listView.setAdapter(this.activity.adapter);
  }
}
