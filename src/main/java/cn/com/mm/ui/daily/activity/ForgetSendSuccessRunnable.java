package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.widget.Toast;

 final class ForgetSendSuccessRunnable
   implements Runnable
{
  final ForgetPwdSubmitRunnable task;

  ForgetSendSuccessRunnable(ForgetPwdSubmitRunnable paramForgetPwdSubmitRunnable)
  {
    this.task = paramForgetPwdSubmitRunnable;
  }

  @Override
  public final void run()
  {
    Toast localToast = Toast.makeText(this.task.activity.context, "发送成功", Toast.LENGTH_SHORT);
    localToast.setGravity(Gravity.CENTER, 0, 0);
    localToast.show();
  }
}
