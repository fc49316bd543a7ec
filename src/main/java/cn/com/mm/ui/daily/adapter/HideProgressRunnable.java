/*
 * Hides the header image's progress view. DailyAdapter posts it through its handler once a
 * returned bitmap has been shown.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

final class HideProgressRunnable implements Runnable {
    final DailyAdapter adapter;
    
    HideProgressRunnable(final DailyAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void run() {
        adapter.headerHolder.progress.setVisibility(View.GONE);
    }
}
