package cn.com.mm.ui.daily.activity;

import android.graphics.Bitmap;

import cn.com.mm.callback.BitmapCallback;

 final class ThumbLoadListener
   implements BitmapCallback
{
  final DailyTouchPicAct activity;

  ThumbLoadListener(DailyTouchPicAct paramDailyTouchPicAct)
  {
    this.activity = paramDailyTouchPicAct;
  }

  @Override
  public final void onBitmapSaved(Bitmap paramBitmap, String paramString)
  {
    if ((paramBitmap != null) && (!paramBitmap.isRecycled()))
      this.activity.handler.post(new ThumbShowRunnable(this, paramBitmap));
  }
}
