/*
 * Posted when the password-reset request or the parsing of its answer throws: it hides the
 * progress view and shows a short centered "sending failed" toast.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

 final class ForgetFailRunnable
   implements Runnable
{
  final ForgetPwdSubmitRunnable task;

  ForgetFailRunnable(ForgetPwdSubmitRunnable task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    this.task.activity.progressView.setVisibility(View.GONE);
    Toast toast = Toast.makeText(this.task.activity.context, "发送失败", Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }
}
