/*
 * Positive button of the "please log in first" dialog: it posts OpenLoginRunnable to the comment
 * screen's handler, which opens the login screen.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

 final class LoginDialogClickListener
   implements DialogInterface.OnClickListener
{
  final NotLoggedInRunnable runnable;

  LoginDialogClickListener(NotLoggedInRunnable runnable)
  {
    this.runnable = runnable;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.runnable.task.activity.handler.post(new OpenLoginRunnable(this));
  }
}
