/*
 * Puts a bitmap that arrived late onto an ad ImageView, doing the same layout steps as the
 * immediate branch of ImageLoadTask. It runs on the adapter's handler, because BitmapLoadCallback
 * posts it there. It reaches all adapter state through callback.task.adapter. The full-width
 * branch sizes the view in a RelativeLayout, gives the bottom bar the same params and may schedule
 * an ImageHideTask. The other branch sizes the view in a LinearLayout.
 */
package cn.com.mm.ui.daily.adapter;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.mm.R;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;

final class BitmapApplyTask implements Runnable {
    final BitmapLoadCallback callback;
    private final boolean fullWidth;
    private final Bitmap bitmap;
    private final ImageView view;
    private final boolean animate;
    private final long delaySeconds;
    
    BitmapApplyTask(BitmapLoadCallback loadCallback, boolean isFullWidth, Bitmap loadedBitmap, ImageView imageView, boolean withAnimation, long seconds) {
        callback = loadCallback;
        fullWidth = isFullWidth;
        bitmap = loadedBitmap;
        view = imageView;
        animate = withAnimation;
        delaySeconds = seconds;
    }
    
    @Override
    public final void run() {
    	if (fullWidth) {
            // The height keeps the bitmap's aspect ratio at screen width: with widthPixels 1080
            // and a 540x200 bitmap, 1080/540*200 gives 400.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(callback.task.adapter.metrics.widthPixels, (int)((float)callback.task.adapter.metrics.widthPixels / (float)bitmap.getWidth() * (float)bitmap.getHeight()));
            view.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            view.setLayoutParams(layoutParams);
            // The bottom bar gets the same params object, so it takes the image's size and
            // centering.
            callback.task.adapter.viewHolder.bottomBar.setLayoutParams(layoutParams);
            view.setImageBitmap(bitmap);
            view.setTag(R.id.thumbnail_overlay_tag, Boolean.valueOf(true));
            // The image is shown only when either ad flag is set on the adapter; otherwise GONE
            // removes it from the layout.
            if (callback.task.adapter.showTopAd || callback.task.adapter.showBottomAd) {
                if (animate) view.startAnimation(callback.task.adapter.slideInFromTop);
                AnalyticsTracker.trackAdTag(callback.task.adapter.context, 1, view);
                view.setVisibility(View.VISIBLE);
                // A positive duration hides the image after that many seconds, so 3 gives a 3000
                // ms delay; zero leaves it shown.
                if (delaySeconds > 0L) callback.task.adapter.handler.postDelayed(new ImageHideTask(this, animate, view), 1000L * delaySeconds);
            } else {
                view.setVisibility(View.GONE);
            }
            return;
        }
        android.widget.LinearLayout.LayoutParams linearParams = new android.widget.LinearLayout.LayoutParams(callback.task.adapter.metrics.widthPixels, (int)((float)callback.task.adapter.metrics.widthPixels / (float)bitmap.getWidth() * (float)bitmap.getHeight()));
        view.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        linearParams.gravity = Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(linearParams);
        view.setImageBitmap(bitmap);
        // The inline image uses overlay_tag and tracking id 2, where the full-width image uses
        // thumbnail_overlay_tag and id 1.
        view.setTag(R.id.overlay_tag, Boolean.valueOf(true));
        if (callback.task.adapter.showTopAd || callback.task.adapter.showBottomAd) {
            AnalyticsTracker.trackAdTag(callback.task.adapter.context, 2, view);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
