package cn.com.mm.ui.daily.activity;

import android.widget.Toast;

 final class CommentFailRunnable
   implements Runnable
{
  final SubmitCommentRunnable task;

  CommentFailRunnable(SubmitCommentRunnable paramSubmitCommentRunnable)
  {
    this.task = paramSubmitCommentRunnable;
  }

  @Override
  public final void run()
  {
    this.task.activity.progressView.setVisibility(8);
    Toast localToast = Toast.makeText(this.task.activity, "评论失败", 0);
    localToast.setGravity(17, 0, 0);
    localToast.show();
  }
}
