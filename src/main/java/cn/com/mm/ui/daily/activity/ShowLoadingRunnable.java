package cn.com.mm.ui.daily.activity;

 final class ShowLoadingRunnable
   implements Runnable
{
  final DiscussAct activity;

  ShowLoadingRunnable(DiscussAct paramDiscussAct)
  {
    this.activity = paramDiscussAct;
  }

  @Override
  public final void run()
  {
    this.activity.adapter.setFooterVisible(true);
  }
}
