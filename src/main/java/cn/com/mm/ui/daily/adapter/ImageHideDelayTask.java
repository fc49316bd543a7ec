/*
 * Hides an ad image once its display time is over. ImageLoadTask schedules it when the bitmap was
 * ready at once; with animation on, it first plays the adapter's slide-out.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;
import android.widget.ImageView;

final class ImageHideDelayTask implements Runnable {
    final ImageLoadTask task;
    private final boolean animate;
    private final ImageView view;
    
    ImageHideDelayTask(ImageLoadTask loadTask, boolean withAnimation, ImageView imageView) {
        task = loadTask;
        animate = withAnimation;
        view = imageView;
    }
    
    @Override
    public final void run() {
        if (animate) view.startAnimation(task.adapter.slideOutToTop);
        // GONE is set right after the animation starts, not when it ends.
        view.setVisibility(View.GONE);
    }
}
