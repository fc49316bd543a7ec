/*
 * Reports a server-side comment error on the comment input screen. It hides the progress view and
 * shows the server's error text. For error numbers 99 or 98 it also asks whether to log in again,
 * and ReloginDialogListener leads from there to the login screen.
 */
package cn.com.mm.ui.daily.activity;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.com.mm.R;

 final class CommentErrorRunnable
   implements Runnable
{
  final SubmitCommentRunnable task;
  private final String error;
  private final String errno;

  CommentErrorRunnable(SubmitCommentRunnable task, String error, String errno)
  {
    this.task = task;
    this.error = error;
    this.errno = errno;
  }

  @Override
  public final void run()
  {
    this.task.activity.progressView.setVisibility(View.GONE);
    // Concatenating with an empty string makes the text a String even when error is null; a null
    // error then shows as "null".
    Toast toast = Toast.makeText(this.task.activity, "" + this.error, Toast.LENGTH_LONG);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
    // these error numbers ask for a new login
    if ((this.errno != null) && ((this.errno.equals("99")) || (this.errno.equals("98"))))
      new AlertDialog.Builder(this.task.activity.context).setMessage("重新登录?").setPositiveButton(R.string.ok, new ReloginDialogListener(this)).setNegativeButton(R.string.cancel, null).show();
  }
}
