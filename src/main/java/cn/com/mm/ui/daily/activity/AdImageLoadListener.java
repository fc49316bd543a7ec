/*
 * Receives a loaded ad bitmap and, if it is usable, posts an AdImageShowRunnable to the start
 * activity's handler, which does the view update.
 */
package cn.com.mm.ui.daily.activity;

import android.graphics.Bitmap;
import cn.com.mm.callback.BitmapCallback;

final class AdImageLoadListener
  implements BitmapCallback
{
  final StartAdAct startAct;

  AdImageLoadListener(StartAdAct startAdAct)
  {
    this.startAct = startAdAct;
  }

  public final void onBitmapSaved(Bitmap bitmap, String path)
  {
    // A null view, a null bitmap or a recycled bitmap is dropped with no effect. A zero delay
    // still queues the update on the handler's thread instead of running it inside this callback.
    if ((this.startAct.adImageView != null) && (bitmap != null) && (!bitmap.isRecycled()))
      this.startAct.handler.postDelayed(new AdImageShowRunnable(this, bitmap), 0L);
  }
}
