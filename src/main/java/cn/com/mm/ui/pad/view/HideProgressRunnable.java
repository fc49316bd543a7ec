/*
 * Hides the owning MazImageView's progress view; ImageLoadCallback posts it through that view's
 * handler once a bitmap is set.
 */
package cn.com.mm.ui.pad.view;

import android.view.View;

final class HideProgressRunnable implements Runnable {
    final ImageLoadCallback owner;

    HideProgressRunnable(final ImageLoadCallback callback) {
        owner = callback;
    }

    @Override
    public final void run() {
        owner.imageView.progressView.setVisibility(View.GONE);
    }
}
