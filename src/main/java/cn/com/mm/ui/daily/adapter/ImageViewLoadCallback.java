/*
 * Receives a loaded bitmap for one article image, shows it as the ImageView's background and hides
 * that row's spinner. A null or recycled bitmap leaves the default image and the spinner as they
 * are.
 */
package cn.com.mm.ui.daily.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.mm.callback.BitmapCallback;

final class ImageViewLoadCallback implements BitmapCallback {
    private final ProgressBar progressBar;
    private final ImageView imageView;
    final DailyListAdapter2 adapter;

    ImageViewLoadCallback(DailyListAdapter2 adapter, ImageView imageView, ProgressBar progressBar) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public final void onBitmapSaved(Bitmap bitmap, String url) {
        if (bitmap != null && !bitmap.isRecycled()) {
            // Density is set the same way as on the adapter's cache path, so loaded and cached
            // images are drawn alike.
            bitmap.setDensity(160);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            this.imageView.setBackgroundDrawable(drawable);
            this.progressBar.setVisibility(View.GONE);
        }

    }
}
