/*
 * Shows an ad bitmap in the start activity's image view and makes it visible, after first calling
 * StartAdAct.access$1900 on that activity.
 */
package cn.com.mm.ui.daily.activity;

import android.graphics.Bitmap;
import android.view.View;

final class AdBitmapShowRunnable
  implements Runnable
{
  final StartAdAct startAct;
  private final Bitmap bitmap;

  AdBitmapShowRunnable(StartAdAct startAd, Bitmap inner)
  {
    this.startAct = startAd;
    this.bitmap = inner;
  }

  public final void run()
  {
    // When adShown is already true, all three steps are skipped and the view keeps whatever it
    // shows.
    if (!this.startAct.adShown)
    {
      StartAdAct.access$1900(this.startAct);
      this.startAct.adImageView.setImageBitmap(this.bitmap);
      this.startAct.adImageView.setVisibility(View.VISIBLE);
    }
  }
}
