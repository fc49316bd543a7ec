package cn.com.mm.ui.daily.activity;

 final class HideProgressRunnable
   implements Runnable
{
  final DailyTouchPicAct activity;

  HideProgressRunnable(DailyTouchPicAct paramDailyTouchPicAct)
  {
    this.activity = paramDailyTouchPicAct;
  }

  @Override
  public final void run()
  {
    this.activity.thumbView.setVisibility(8);
    this.activity.progressView.setVisibility(8);
  }
}
