/*
 * Shows a loaded thumbnail in the picture view at index position minus offset, then hides the
 * separate thumbnail view and the progress view. For example, position 3 and offset 1 give slot 2.
 */
package cn.com.mm.ui.daily.activity;

import android.graphics.Bitmap;
import android.view.View;

 final class ThumbShowRunnable
   implements Runnable
{
  final ThumbLoadListener listener;
  private final Bitmap bitmap;

  ThumbShowRunnable(ThumbLoadListener listener, Bitmap bitmap)
  {
    this.listener = listener;
    this.bitmap = bitmap;
  }

  @Override
  public final void run()
  {
    this.listener.activity.picView.showThumbnail(this.listener.activity.picGroup, this.listener.activity.position - this.listener.activity.offset, this.bitmap);
    this.listener.activity.thumbView.setVisibility(View.GONE);
    this.listener.activity.progressView.setVisibility(View.GONE);
  }
}
