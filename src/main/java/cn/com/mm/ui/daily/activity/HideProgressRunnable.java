/*
 * Hides both the thumbnail view and the progress view of the picture screen when run on its
 * handler.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

 final class HideProgressRunnable
   implements Runnable
{
  final DailyTouchPicAct activity;

  HideProgressRunnable(DailyTouchPicAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.thumbView.setVisibility(View.GONE);
    this.activity.progressView.setVisibility(View.GONE);
  }
}
