/*
 * Places a loaded bitmap into the image view it was built with as the view's content image rather
 * than its background, then hides the spinner. It is constructed with a DailyListAdapter alongside
 * the two views.
 */
package cn.com.mm.ui.daily.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.mm.callback.BitmapCallback;

final class ImageViewCallback
  implements BitmapCallback
{
  final DailyListAdapter adapter;

  ImageViewCallback(DailyListAdapter adapter, ImageView imageView, ProgressBar progressBar)
  {
    this.adapter = adapter;
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  @Override
  public final void onBitmapSaved(Bitmap bitmap, String url)
  {
    // Null or recycled bitmaps leave both views untouched.
    if ((bitmap != null) && (!bitmap.isRecycled()))
    {
      this.imageView.setImageBitmap(bitmap);
      this.progressBar.setVisibility(View.GONE);
    }
  }

  private final ImageView imageView;
  private final ProgressBar progressBar;
}
