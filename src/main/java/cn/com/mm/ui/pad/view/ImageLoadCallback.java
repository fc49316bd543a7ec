/*
 * Receives a loaded bitmap and, if it is non-null and not recycled, sets it on the target view
 * directly and posts HideProgressRunnable to the owner view's handler to hide its progress view;
 * otherwise nothing happens.
 */
package cn.com.mm.ui.pad.view;

import android.graphics.Bitmap;

import cn.com.mm.callback.BitmapCallback;

final class ImageLoadCallback implements BitmapCallback {
    final MazImageView imageView;
    private final MazImageView targetView;

    ImageLoadCallback(final MazImageView owner, final MazImageView target) {
        imageView = owner;
        targetView = target;
    }

    @Override
    public final void onBitmapSaved(final Bitmap bitmap, final String url) {
        if (bitmap != null && !bitmap.isRecycled()) {
            targetView.setImageBitmap(bitmap);
            imageView.handler.post(new HideProgressRunnable(this));
        }
    }
}
