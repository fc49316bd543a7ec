/*
 * Delivers a loaded picture to the row image view and spinner it was built for. It draws the
 * picture as a 160 dpi background, like DailyArticleAdapter's other paths, and hides the spinner.
 */
package cn.com.mm.ui.daily.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.mm.callback.BitmapCallback;

final class ImageLoadedCallback
  implements BitmapCallback
{
  final DailyArticleAdapter adapter;

  ImageLoadedCallback(DailyArticleAdapter adapter, ImageView imageView, ProgressBar progressBar)
  {
    this.adapter = adapter;
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  @Override
  public final void onBitmapSaved(Bitmap bitmap, String url)
  {
    // A null or recycled bitmap is ignored, leaving the default picture and the spinner showing.
    if ((bitmap != null) && (!bitmap.isRecycled()))
    {
      bitmap.setDensity(160);
      BitmapDrawable drawable = new BitmapDrawable(bitmap);
      this.imageView.setBackgroundDrawable(drawable);
      this.progressBar.setVisibility(View.GONE);
    }
  }

  private final ImageView imageView;
  private final ProgressBar progressBar;
}
