/*
 * Callback for the thumbnail load. It passes a bitmap that exists and is not recycled to the
 * picture screen's handler as a ThumbShowRunnable, and drops anything else.
 */
package cn.com.mm.ui.daily.activity;

import android.graphics.Bitmap;

import cn.com.mm.callback.BitmapCallback;

 final class ThumbLoadListener
   implements BitmapCallback
{
  final DailyTouchPicAct activity;

  ThumbLoadListener(DailyTouchPicAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onBitmapSaved(Bitmap bitmap, String result)
  {
    if ((bitmap != null) && (!bitmap.isRecycled()))
      this.activity.handler.post(new ThumbShowRunnable(this, bitmap));
  }
}
