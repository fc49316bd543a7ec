/*
 * Receives a loaded bitmap and posts a BitmapApplyTask to the adapter's handler, together with the
 * view settings captured from ImageLoadTask.
 */
package cn.com.mm.ui.daily.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.callback.BitmapCallback;

final class BitmapLoadCallback implements BitmapCallback {
    final ImageLoadTask task;
    private final ImageView view;
    private final boolean fullWidth;
    private final boolean animate;
    private final long delaySeconds;
    
    BitmapLoadCallback(ImageLoadTask loadTask, ImageView imageView, boolean isFullWidth, boolean withAnimation, long seconds) {
        task = loadTask;
        view = imageView;
        fullWidth = isFullWidth;
        animate = withAnimation;
        delaySeconds = seconds;
    }
    
    @Override
    public final void onBitmapSaved(Bitmap bitmap, String url) {
        // Null views, null bitmaps and recycled bitmaps are dropped, so nothing is drawn for them;
        // the url argument is not used.
        if (view != null && bitmap != null && !bitmap.isRecycled()) task.adapter.handler.post(new BitmapApplyTask(this, fullWidth, bitmap, view, animate, delaySeconds));
    }
}
