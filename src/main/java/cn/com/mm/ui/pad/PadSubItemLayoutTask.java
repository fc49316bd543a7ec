/*
 * Same layout as the compact task but with 15-pixel side margins; it is used when the bitmap
 * arrives through the image callback.
 */
package cn.com.mm.ui.pad;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class PadSubItemLayoutTask
  implements Runnable
{
  final PadSubImageCallback parent;
  private final Bitmap bitmap;
  private final int width;
  private final ImageView view;

  PadSubItemLayoutTask(PadSubImageCallback parent, int width, ImageView view, Bitmap bitmap)
  {
    this.parent = parent;
    this.width = width;
    this.view = view;
    this.bitmap = bitmap;
  }

  @Override
  public final void run()
  {
    // With width 300 the slot spans 330 pixels across, that is 300 plus 15 on each side, at a
    // fixed height of 213.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.width, 213);
    params.setMargins(15, 0, 15, 0);
    this.view.setLayoutParams(params);
    this.view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    this.view.setImageBitmap(this.bitmap);
  }
}
