package cn.com.mm.ui.phone.home;

import android.view.View;

/**
 * Hides the loading view and attaches the adapter built from freshly downloaded JSON, if any, to the image list.
 */
final class SetImageAdapterFallbackTask implements Runnable {
	SetImageAdapterFallbackTask(ImagePageLoadThread thread) {
		this.thread = thread;
	}
	
	final ImagePageLoadThread thread;
	
	@Override
	public final void run () {
		thread.owner.loadingView.setVisibility(View.GONE);
		thread.owner.listView.setAdapter(thread.owner.adapter);
	}
}
