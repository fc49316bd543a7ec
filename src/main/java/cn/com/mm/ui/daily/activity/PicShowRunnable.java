package cn.com.mm.ui.daily.activity;

import android.graphics.Bitmap;

 final class PicShowRunnable
   implements Runnable
{
  final PicLoadListener listener;
  private final Bitmap bitmap;

  PicShowRunnable(PicLoadListener paramPicLoadListener, Bitmap paramBitmap)
  {
    this.listener = paramPicLoadListener;
    this.bitmap = paramBitmap;
  }

  @Override
  public final void run()
  {
    if (!this.listener.activity.picView.destroyed)
      this.listener.activity.picView.showBitmap(this.listener.activity.picGroup, this.listener.activity.position - this.listener.activity.offset, this.bitmap);
  }
}
