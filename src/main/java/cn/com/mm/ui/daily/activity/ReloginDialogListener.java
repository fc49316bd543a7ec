package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

 final class ReloginDialogListener
   implements DialogInterface.OnClickListener
{
  final CommentErrorRunnable runnable;

  ReloginDialogListener(CommentErrorRunnable paramCommentErrorRunnable)
  {
    this.runnable = paramCommentErrorRunnable;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.runnable.task.activity.handler.post(new OpenReloginRunnable(this));
  }
}
