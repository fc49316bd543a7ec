package cn.com.mm.ui.daily.activity;

 final class ForgetFinishRunnable
   implements Runnable
{
  final ForgetPwdSubmitRunnable task;

  ForgetFinishRunnable(ForgetPwdSubmitRunnable paramForgetPwdSubmitRunnable)
  {
    this.task = paramForgetPwdSubmitRunnable;
  }

  @Override
  public final void run()
  {
    this.task.activity.progressView.setVisibility(8);
    this.task.activity.finish();
    this.task.activity.overridePendingTransition(2130968596, 2130968577);
  }
}
