/*
 * Positive button of the "log in again?" dialog shown for errors 99 and 98; it posts
 * OpenReloginRunnable to the comment screen's handler.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

 final class ReloginDialogListener
   implements DialogInterface.OnClickListener
{
  final CommentErrorRunnable runnable;

  ReloginDialogListener(CommentErrorRunnable runnable)
  {
    this.runnable = runnable;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.runnable.task.activity.handler.post(new OpenReloginRunnable(this));
  }
}
