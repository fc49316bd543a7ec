/*
 * Shows a loaded header bitmap. It sizes the image view to the adapter's imageWidth with a height
 * that keeps the bitmap's aspect ratio, stretches the bitmap to fill it, and hides the progress
 * view.
 */
package cn.com.mm.ui.daily.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class ImageShowRunnable implements Runnable {
    final ImageLoadCallback callback;
    private final Bitmap bitmap;
    
    ImageShowRunnable(final ImageLoadCallback callback, final Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // The width is cast to float so the ratio is not cut to an integer. For example, a 500x300
        // bitmap at imageWidth 980 gives 300 * 1.96 = 588.
        final int height = (int)(this.bitmap.getHeight() * (callback.adapter.imageWidth / (float)this.bitmap.getWidth()));
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(callback.adapter.imageWidth, height);
        callback.adapter.headerHolder.image.setLayoutParams(layoutParams);
        callback.adapter.headerHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        callback.adapter.headerHolder.image.setImageBitmap(this.bitmap);
        callback.adapter.headerHolder.progress.setVisibility(View.GONE);
    }
}
