package cn.com.mm.ui.pad;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.callback.BitmapCallback;

final class PadSubImageCallback
  implements BitmapCallback
{
  final PadSubBuildItemsTask parent;
  private final int index;
  private final ImageView view;

  PadSubImageCallback(PadSubBuildItemsTask paramPadSubBuildItemsTask, ImageView paramImageView, int paramInt)
  {
    this.parent = paramPadSubBuildItemsTask;
    this.view = paramImageView;
    // index holds the width from getOffset, not a list position.
    this.index = paramInt;
  }

  @Override
  public final void onBitmapSaved(Bitmap paramBitmap, String paramString)
  {
    // Layout is posted to the activity's handler instead of touching the view here. Null or
    // recycled bitmaps are dropped.
    if ((this.view != null) && (paramBitmap != null) && (!paramBitmap.isRecycled()))
      this.parent.activity.handler.post(new PadSubItemLayoutTask(this, this.index, this.view, paramBitmap));
  }
}
