/*
 * Runs on the start activity's handler after AdImageLoadListener accepts a bitmap. It reaches the
 * activity through the listener's startAct field, puts the bitmap into the ad image view and makes
 * the view visible.
 */
package cn.com.mm.ui.daily.activity;

import android.graphics.Bitmap;
import android.view.View;

final class AdImageShowRunnable
  implements Runnable
{
  final AdImageLoadListener loadListener;
  private final Bitmap bitmap;

  AdImageShowRunnable(AdImageLoadListener loadListener, Bitmap inner)
  {
    this.loadListener = loadListener;
    this.bitmap = inner;
  }

  public final void run()
  {
    // This is the same guard as in AdBitmapShowRunnable: nothing changes if adShown is true by the
    // time this runs.
    if (!this.loadListener.startAct.adShown)
    {
      StartAdAct.access$1900(this.loadListener.startAct);
      this.loadListener.startAct.adImageView.setImageBitmap(this.bitmap);
      this.loadListener.startAct.adImageView.setVisibility(View.VISIBLE);
    }
  }
}
