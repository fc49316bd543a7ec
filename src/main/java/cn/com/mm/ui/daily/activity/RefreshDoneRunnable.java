package cn.com.mm.ui.daily.activity;

 final class RefreshDoneRunnable
   implements Runnable
{
  final DiscussAct activity;

  RefreshDoneRunnable(DiscussAct paramDiscussAct)
  {
    this.activity = paramDiscussAct;
  }

  @Override
  public final void run()
  {
    this.activity.adapter.notifyDataSetChanged();
    this.activity.adapter.setFooterVisible(false);
  }
}
