/*
 * Shows the first media item of a list as an ad image. It tags the view for tracking and drops the
 * item if either hide flag is YES or its size fields don't parse. It then fills in a default
 * duration, attaches a click listener and asks the image loader for the bitmap. A bitmap returned
 * at once is laid out here; the BitmapLoadCallback made here passes a later one to
 * BitmapApplyTask, which does the same layout.
 */
package cn.com.mm.ui.daily.adapter;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.com.mm.R;
import cn.com.mm.ui.daily.model.MediaItem;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;

final class ImageLoadTask implements Runnable {
    final EntryAdapter adapter;
    private final ArrayList items;
    private final ImageView imageView;
    private final boolean fullWidth;
    private final boolean animate;
    
    ImageLoadTask(EntryAdapter entryAdapter, ArrayList itemList, ImageView targetView, boolean isFullWidth, boolean withAnimation) {
        adapter = entryAdapter;
        items = itemList;
        imageView = targetView;
        fullWidth = isFullWidth;
        animate = withAnimation;
    }
    
    @Override
    public final void run() {
        // Only the first item is used; a null or empty list shows nothing.
        if (items == null || items.isEmpty()) return;
        MediaItem articleItem = (MediaItem)items.get(0);
        String hideFlag = articleItem.hideAdView;
        String closeFlag = articleItem.hidden;
        boolean hidden = false;
        // Tag 3 is set in every case, plus 1 or 2 depending on layout; the trackAdTag calls below
        // and in ImageClickListener use the same numbers.
        AnalyticsTracker.setAdTag(3, imageView, articleItem.udid);
        if (fullWidth) {
            AnalyticsTracker.setAdTag(1, imageView, articleItem.udid);
        } else {
            AnalyticsTracker.setAdTag(2, imageView, articleItem.udid);
        }
        // Either flag equal to YES in any case, such as "yes", hides the item, and the view is
        // left as it was.
        if (hideFlag != null && hideFlag.equalsIgnoreCase("YES")) hidden = true;
        if (closeFlag != null && closeFlag.equalsIgnoreCase("YES")) hidden = true;
        long delaySeconds = 0L;
        if (hidden) return;
        try {
            // both values must parse as integers, otherwise nothing is shown
            Integer.valueOf(articleItem.width).intValue();
            Integer.valueOf(articleItem.height).intValue();
            // A missing duration defaults to 3 seconds for the full-width image and 0 for the
            // inline one, and the default is written back into the item.
            if (articleItem.duration == null || articleItem.duration.equals("")) {
                if (fullWidth) articleItem.duration = Integer.valueOf(3).toString();
                else articleItem.duration = Integer.valueOf(0).toString();
            }
            // A non-numeric duration throws here and is caught below, before any listener or
            // bitmap is set.
            delaySeconds = Integer.valueOf(articleItem.duration).intValue();
            String link = articleItem.url;
            imageView.setOnClickListener(new ImageClickListener(this, imageView, articleItem));
            Bitmap bitmap = adapter.imageLoader.loadBitmapAsync(articleItem.imagePath, new BitmapLoadCallback(this, imageView, fullWidth, animate, delaySeconds));
            // A null or recycled return ends the task here, and any later display is left to the
            // callback passed in.
            if (bitmap == null) return;
            if (bitmap.isRecycled()) return;
            if (fullWidth) {
                // The height scales with the width: widthPixels 720 and a 360x120 bitmap give
                // 720/360*120 = 240.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(adapter.metrics.widthPixels, (int)((float)adapter.metrics.widthPixels / (float)bitmap.getWidth()*(float)bitmap.getHeight()));
                imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                imageView.setLayoutParams(layoutParams);
                adapter.viewHolder.bottomBar.setLayoutParams(layoutParams);
                imageView.setImageBitmap(bitmap);
                imageView.setTag(R.id.thumbnail_overlay_tag, Boolean.valueOf(true));
                if (adapter.showTopAd || adapter.showBottomAd) {
                   if (animate) imageView.startAnimation(adapter.slideInFromTop);
                    AnalyticsTracker.trackAdTag(adapter.context, 1, imageView);
                    imageView.setVisibility(View.VISIBLE);
                    // With duration 3, ImageHideDelayTask runs after 3000 ms; with 0 the image
                    // stays up.
                    if (delaySeconds > 0) adapter.handler.postDelayed(new ImageHideDelayTask(this, animate, imageView), 1000 * delaySeconds);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                // The same aspect calculation in a different order: 120 * (720/360) = 240.
                android.widget.LinearLayout.LayoutParams linearParams = new android.widget.LinearLayout.LayoutParams(adapter.metrics.widthPixels, (int)(bitmap.getHeight() * ((float)adapter.metrics.widthPixels / (float)bitmap.getWidth())));
                imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
                linearParams.gravity = Gravity.CENTER_HORIZONTAL;
                imageView.setLayoutParams(linearParams);
                imageView.setImageBitmap(bitmap);
                imageView.setTag(R.id.overlay_tag, Boolean.valueOf(true));
                if (adapter.showTopAd || adapter.showBottomAd) {
                    AnalyticsTracker.trackAdTag(adapter.context, 2, imageView);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // getStackTrace only reads the trace, so failures such as a non-numeric size leave the
            // view untouched and print nothing.
            e.getStackTrace();
        }
    }
}
