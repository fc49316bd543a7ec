/*
 * Shows a short centered "sent successfully" toast after the password-reset request succeeds;
 * ForgetFinishRunnable, posted right after it, closes the screen.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.widget.Toast;

 final class ForgetSendSuccessRunnable
   implements Runnable
{
  final ForgetPwdSubmitRunnable task;

  ForgetSendSuccessRunnable(ForgetPwdSubmitRunnable task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    Toast toast = Toast.makeText(this.task.activity.context, "发送成功", Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }
}
