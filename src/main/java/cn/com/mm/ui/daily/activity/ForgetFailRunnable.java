package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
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
    this.task.activity.progressView.setVisibility(View.GONE);
    Toast localToast = Toast.makeText(this.task.activity.context, "发送失败", Toast.LENGTH_SHORT);
    localToast.setGravity(Gravity.CENTER, 0, 0);
    localToast.show();
  }
}
