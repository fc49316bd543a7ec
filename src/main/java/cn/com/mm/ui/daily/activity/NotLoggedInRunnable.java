/*
 * Posted when a comment was submitted without a logged-in nickname. It hides the progress view and
 * asks the user to log in first; OK leads to the login screen and cancel only closes the dialog.
 */
package cn.com.mm.ui.daily.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.com.mm.R;

 final class NotLoggedInRunnable
   implements Runnable
{
  final SubmitCommentRunnable task;

  NotLoggedInRunnable(SubmitCommentRunnable task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    this.task.activity.progressView.setVisibility(View.GONE);
    new AlertDialog.Builder(this.task.activity.context).setMessage("请先登录?").setPositiveButton(R.string.ok, new LoginDialogClickListener(this)).setNegativeButton(R.string.cancel, null).show();
  }
}
