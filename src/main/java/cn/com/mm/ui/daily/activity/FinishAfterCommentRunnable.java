/*
 * Closes the comment input screen after a successful comment. It returns result code -200 to the
 * caller and uses the stand and push-right-out exit animations.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.R;

 final class FinishAfterCommentRunnable
   implements Runnable
{
  final SubmitCommentRunnable task;

  FinishAfterCommentRunnable(SubmitCommentRunnable task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    this.task.activity.setResult(-200);
    this.task.activity.finish();
    this.task.activity.overridePendingTransition(R.anim.stand, R.anim.push_right_out);
  }
}
