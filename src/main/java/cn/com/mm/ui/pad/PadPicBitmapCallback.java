/*
 * Callback that puts a saved bitmap into the thumbnail view that carries the same tag in the
 * activity's thumbnail row.
 */
package cn.com.mm.ui.pad;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.callback.BitmapCallback;

final class PadPicBitmapCallback implements BitmapCallback
{
  final PadPicAct activity;

  PadPicBitmapCallback(PadPicAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onBitmapSaved(Bitmap bitmap, String tag)
  {
    ImageView thumbView = (ImageView)this.activity.thumbRow.findViewWithTag(tag);
    // A null or recycled bitmap is skipped, so the thumbnail keeps its current image.
    if ((bitmap != null) && (!bitmap.isRecycled()))
      thumbView.setImageBitmap(bitmap);
  }
}
