package cn.com.mm.ui.daily.activity;

 final class SetAdapterRunnable
   implements Runnable
{
  final DiscussAct activity;

  SetAdapterRunnable(DiscussAct paramDiscussAct)
  {
    this.activity = paramDiscussAct;
  }

  @Override
  public final void run()
  {
    this.activity.listView.setAdapter(this.activity.adapter);
  }
}
