package cn.com.mm.ui.daily.activity;

import cn.com.mm.ui.daily.view.OnSlideOpenListener;

 final class TouchPicCallback
   implements OnSlideOpenListener
{
  final DailyTouchPicAct activity;

  TouchPicCallback(DailyTouchPicAct paramDailyTouchPicAct)
  {
    this.activity = paramDailyTouchPicAct;
  }

  @Override
  public final void onSlideOpen()
  {
    this.activity.onSlideOpen();
  }
}
