/*
 * Last step after a successful password-reset request: it hides the progress view, closes the
 * forgot-password screen and fades it out with the alpha animation.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

import cn.com.mm.R;

 final class ForgetFinishRunnable
   implements Runnable
{
  final ForgetPwdSubmitRunnable task;

  ForgetFinishRunnable(ForgetPwdSubmitRunnable task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    this.task.activity.progressView.setVisibility(View.GONE);
    this.task.activity.finish();
    this.task.activity.overridePendingTransition(R.anim.stand, R.anim.alpha_reduce);
  }
}
