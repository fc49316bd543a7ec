package cn.com.mm.ui.daily.activity;

import android.widget.Toast;

 final class ForgetErrorRunnable
   implements Runnable
{
  final ForgetPwdSubmitRunnable task;
  private final String error;

  ForgetErrorRunnable(ForgetPwdSubmitRunnable paramForgetPwdSubmitRunnable, String paramString)
  {
    this.task = paramForgetPwdSubmitRunnable;
    this.error = paramString;
  }

  @Override
  public final void run()
  {
    this.task.activity.progressView.setVisibility(8);
    Toast localToast = Toast.makeText(this.task.activity.context, "" + this.error, 1);
    localToast.setGravity(17, 0, 0);
    localToast.show();
  }
}
