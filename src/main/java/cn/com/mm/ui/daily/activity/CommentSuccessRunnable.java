package cn.com.mm.ui.daily.activity;

import android.widget.Toast;

 final class CommentSuccessRunnable
   implements Runnable
{
  final SubmitCommentRunnable task;

  CommentSuccessRunnable(SubmitCommentRunnable paramSubmitCommentRunnable)
  {
    this.task = paramSubmitCommentRunnable;
  }

  @Override
  public final void run()
  {
    this.task.activity.progressView.setVisibility(8);
    Toast localToast = Toast.makeText(this.task.activity, "评论成功", 0);
    localToast.setGravity(17, 0, 0);
    localToast.show();
  }
}
