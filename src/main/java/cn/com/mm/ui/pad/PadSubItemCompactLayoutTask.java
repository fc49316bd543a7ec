/*
 * Runnable that sizes an image view to the given width and 213 pixels high with 10-pixel side
 * margins, then shows the bitmap centred inside.
 */
package cn.com.mm.ui.pad;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class PadSubItemCompactLayoutTask
  implements Runnable
{
  final PadSubBuildItemsTask parent;
  private final Bitmap bitmap;
  private final int width;
  private final ImageView view;

  PadSubItemCompactLayoutTask(PadSubBuildItemsTask parent, int width, ImageView view, Bitmap bitmap)
  {
    this.parent = parent;
    this.width = width;
    this.view = view;
    this.bitmap = bitmap;
  }

  @Override
  public final void run()
  {
    // New layout params replace the view's old ones in its LinearLayout parent; with width 300 the
    // slot takes 320 pixels across.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.width, 213);
    params.setMargins(10, 0, 10, 0);
    this.view.setLayoutParams(params);
    this.view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    this.view.setImageBitmap(this.bitmap);
  }
}
