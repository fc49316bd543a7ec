package cn.com.mm.ui.daily.activity;

import android.graphics.Bitmap;

import cn.com.mm.callback.BitmapCallback;

 final class PicLoadListener
   implements BitmapCallback
{
  final DailyTouchPicAct activity;

  PicLoadListener(DailyTouchPicAct paramDailyTouchPicAct)
  {
    this.activity = paramDailyTouchPicAct;
  }

  @Override
  public final void onBitmapSaved(Bitmap paramBitmap, String paramString)
  {
    if ((paramBitmap != null) && (!paramBitmap.isRecycled()))
      this.activity.handler.post(new PicShowRunnable(this, paramBitmap));
  }
}
