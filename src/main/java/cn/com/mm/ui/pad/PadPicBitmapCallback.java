package cn.com.mm.ui.pad;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.callback.BitmapCallback;

final class PadPicBitmapCallback implements BitmapCallback
{
  final PadPicAct activity;

  PadPicBitmapCallback(PadPicAct paramPadPicAct)
  {
    this.activity = paramPadPicAct;
  }

  @Override
  public final void onBitmapSaved(Bitmap paramBitmap, String paramString)
  {
    // The thumbnail is found by its tag, which must equal the string delivered with the bitmap.
    ImageView localImageView = (ImageView)this.activity.thumbRow.findViewWithTag(paramString);
    // Recycled bitmaps are skipped because drawing one throws.
    if ((paramBitmap != null) && (!paramBitmap.isRecycled()))
      localImageView.setImageBitmap(paramBitmap);
  }
}
