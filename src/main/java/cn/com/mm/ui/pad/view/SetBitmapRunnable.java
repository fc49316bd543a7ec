/*
 * Applies a bitmap to an image view on the handler's thread, as posted by ImageLoadRunnable.
 */
package cn.com.mm.ui.pad.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class SetBitmapRunnable implements Runnable {
    final ImageLoadRunnable loader;
    private final ImageView imageView;
    private final Bitmap bitmap;

    SetBitmapRunnable(final ImageLoadRunnable loadRunnable, final ImageView imageView, final Bitmap bitmap) {
        loader = loadRunnable;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        if (imageView != null) {
            // The scale type is set even when the bitmap is null or recycled, in which case the
            // view keeps its earlier image.
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (bitmap != null && !bitmap.isRecycled()) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
