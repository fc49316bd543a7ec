/*
 * Handles taps on an ad image. It records tracking event 3 for the view, then passes the adapter's
 * article and the ad item's url to the callback's onImageClick.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.com.mm.ui.daily.model.MediaItem;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;

final class ImageClickListener implements View.OnClickListener {
    final ImageLoadTask task;
    private final ImageView view;
    private final MediaItem entry;
    
    ImageClickListener(ImageLoadTask loadTask, ImageView imageView, MediaItem articleItem) {
        task = loadTask;
        view = imageView;
        entry = articleItem;
    }
    
    @Override
    public final void onClick(View clicked) {
        AnalyticsTracker.trackAdTag(task.adapter.context, 3, view);
        task.adapter.callback.onImageClick(task.adapter.item, entry.url);
    }
}
