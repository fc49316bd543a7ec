package cn.com.mm.ui.daily.adapter;

import android.view.View;

/**
 * Runs when the top ad's display time has passed: it slides the banner out and hides it.
 */
final class AdTimeoutRunnable implements Runnable {
	final EntryAdapter adapter;

	AdTimeoutRunnable(EntryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		adapter.viewHolder.thumbnail.startAnimation(adapter.slideOutToTop);
		adapter.viewHolder.thumbnail.setVisibility(View.GONE);
	}
}
