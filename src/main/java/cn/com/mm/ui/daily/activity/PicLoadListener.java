/*
 * Callback for the full picture load. It hands a bitmap that exists and is not recycled to the
 * picture screen's handler as a PicShowRunnable, and drops anything else.
 */
package cn.com.mm.ui.daily.activity;

import android.graphics.Bitmap;

import cn.com.mm.callback.BitmapCallback;

 final class PicLoadListener
   implements BitmapCallback
{
  final DailyTouchPicAct activity;

  PicLoadListener(DailyTouchPicAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onBitmapSaved(Bitmap bitmap, String result)
  {
    if ((bitmap != null) && (!bitmap.isRecycled()))
      this.activity.handler.post(new PicShowRunnable(this, bitmap));
  }
}
