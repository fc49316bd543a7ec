/*
 * Does the same hiding as ImageHideDelayTask, but BitmapApplyTask schedules it for bitmaps that
 * arrived later, and it reaches the adapter through task.callback.task.adapter.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;
import android.widget.ImageView;

final class ImageHideTask implements Runnable {
    final BitmapApplyTask task;
    private final boolean animate;
    private final ImageView view;
    
    ImageHideTask(BitmapApplyTask applyTask, boolean withAnimation, ImageView imageView) {
        task = applyTask;
        animate = withAnimation;
        view = imageView;
    }
    
    @Override
    public final void run() {
        if (animate) view.startAnimation(task.callback.task.adapter.slideOutToTop);
        // Visibility changes right after the animation starts, not when it ends.
        view.setVisibility(View.GONE);
    }
}
