package cn.com.mm.ui.daily.activity;

import android.widget.Toast;

 final class ForgetFailRunnable
   implements Runnable
{
  final ForgetPwdSubmitRunnable task;

  ForgetFailRunnable(ForgetPwdSubmitRunnable paramForgetPwdSubmitRunnable)
  {
    this.task = paramForgetPwdSubmitRunnable;
  }

  @Override
  public final void run()
  {
    this.task.activity.progressView.setVisibility(8);
    Toast localToast = Toast.makeText(this.task.activity.context, "发送失败", 0);
    localToast.setGravity(17, 0, 0);
    localToast.show();
  }
}
