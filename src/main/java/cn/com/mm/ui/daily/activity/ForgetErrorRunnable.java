package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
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
    this.task.activity.progressView.setVisibility(View.GONE);
    Toast localToast = Toast.makeText(this.task.activity.context, "" + this.error, Toast.LENGTH_LONG);
    localToast.setGravity(Gravity.CENTER, 0, 0);
    localToast.show();
  }
}
