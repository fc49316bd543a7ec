package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

 final class LoginDialogClickListener
   implements DialogInterface.OnClickListener
{
  final NotLoggedInRunnable runnable;

  LoginDialogClickListener(NotLoggedInRunnable paramNotLoggedInRunnable)
  {
    this.runnable = paramNotLoggedInRunnable;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.runnable.task.activity.handler.post(new OpenLoginRunnable(this));
  }
}
