/*
 * Bitmap callback for one image slot that posts a layout task to the activity's handler once a
 * usable bitmap is saved.
 */
package cn.com.mm.ui.pad;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.callback.BitmapCallback;

final class PadSubImageCallback
  implements BitmapCallback
{
  final PadSubBuildItemsTask parent;
  private final int width;
  private final ImageView view;

  PadSubImageCallback(PadSubBuildItemsTask parent, ImageView view, int width)
  {
    this.parent = parent;
    this.view = view;
    // width comes from getOffset, not a list position.
    this.width = width;
  }

  @Override
  public final void onBitmapSaved(Bitmap bitmap, String url)
  {
    // If the view is null, or the bitmap is null or recycled, nothing is posted and the slot stays
    // as it was.
    if ((this.view != null) && (bitmap != null) && (!bitmap.isRecycled()))
      this.parent.activity.handler.post(new PadSubItemLayoutTask(this, this.width, this.view, bitmap));
  }
}
