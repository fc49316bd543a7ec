/*
 * Shows the image page's loading view; the image load thread posts this first, before reading the
 * cache.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;

final class ShowImageLoadingTask implements Runnable {
	ShowImageLoadingTask(ImagePageLoadThread thread) {
		this.thread = thread;
	}
	
	final ImagePageLoadThread thread;

	@Override
	public final void run () {
		thread.owner.loadingView.setVisibility(View.VISIBLE);
	}
}
