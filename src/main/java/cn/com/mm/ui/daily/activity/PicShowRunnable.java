/*
 * Shows a loaded full-size bitmap in the picture view, unless that view is destroyed, at index
 * position minus offset; for example, position 7 and offset 5 give slot 2.
 */
package cn.com.mm.ui.daily.activity;

import android.graphics.Bitmap;

 final class PicShowRunnable
   implements Runnable
{
  final PicLoadListener listener;
  private final Bitmap bitmap;

  PicShowRunnable(PicLoadListener listener, Bitmap bitmap)
  {
    this.listener = listener;
    this.bitmap = bitmap;
  }

  @Override
  public final void run()
  {
    if (!this.listener.activity.picView.destroyed)
      this.listener.activity.picView.showBitmap(this.listener.activity.picGroup, this.listener.activity.position - this.listener.activity.offset, this.bitmap);
  }
}
