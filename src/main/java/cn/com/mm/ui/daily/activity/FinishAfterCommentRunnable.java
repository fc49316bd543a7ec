package cn.com.mm.ui.daily.activity;

 final class FinishAfterCommentRunnable
   implements Runnable
{
  final SubmitCommentRunnable task;

  FinishAfterCommentRunnable(SubmitCommentRunnable paramSubmitCommentRunnable)
  {
    this.task = paramSubmitCommentRunnable;
  }

  @Override
  public final void run()
  {
    this.task.activity.setResult(-200);
    this.task.activity.finish();
    this.task.activity.overridePendingTransition(2130968596, 2130968592);
  }
}
