/*
 * Receives the header bitmap from ImageLoader. If the header image view exists and the bitmap is
 * non-null and not recycled, it posts an ImageShowRunnable to the adapter's handler, so the views
 * are changed on that handler's thread.
 */
package cn.com.mm.ui.daily.adapter;

import android.graphics.Bitmap;

import cn.com.mm.callback.BitmapCallback;

final class ImageLoadCallback implements BitmapCallback {
    final DailyAdapter adapter;
    
    ImageLoadCallback(final DailyAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onBitmapSaved(final Bitmap bitmap, final String result) {
        if (adapter.headerHolder.image != null && bitmap != null && !bitmap.isRecycled()) {
            adapter.handler.post(new ImageShowRunnable(this, bitmap));
        }
    }
}
