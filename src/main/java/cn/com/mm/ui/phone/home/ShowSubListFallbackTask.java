/*
 * Hides the sub-list loading view and attaches the adapter built from downloaded JSON, replacing
 * any cache-built one shown earlier.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;

final class ShowSubListFallbackTask implements Runnable {
	final LoadSubListThread thread;

	ShowSubListFallbackTask(LoadSubListThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run () {
		thread.owner.loadingView.setVisibility(View.GONE);
		thread.owner.listView.setAdapter(thread.owner.adapter);
	}
}
