/*
 * Hides the progress bar held by an EntryAdapter's viewHolder by starting its slideOutToTop
 * animation and then setting it GONE.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

final class EntryHideRunnable implements Runnable {
    final EntryAdapter adapter;
    
    EntryHideRunnable(final EntryAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void run() {
    	adapter.viewHolder.progressBar.startAnimation(adapter.slideOutToTop);
        adapter.viewHolder.progressBar.setVisibility(View.GONE);
    }
}
