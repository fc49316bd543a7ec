/*
 * Hides the search loading view; the search thread posts this when it gets no response or no
 * results.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;

final class HideLoadingTask implements Runnable {
	HideLoadingTask(SearchThread thread) {
		this.thread = thread;
	}
	
	final SearchThread thread;

	@Override
	public final void run () {
		thread.owner.loadingView.setVisibility(View.GONE);
	}
}
