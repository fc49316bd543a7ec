/*
 * Slide-open listener for the picture screen that forwards each slide-open event to the screen's
 * own onSlideOpen.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.ui.daily.view.OnSlideOpenListener;

 final class TouchPicCallback
   implements OnSlideOpenListener
{
  final DailyTouchPicAct activity;

  TouchPicCallback(DailyTouchPicAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onSlideOpen()
  {
    this.activity.onSlideOpen();
  }
}
