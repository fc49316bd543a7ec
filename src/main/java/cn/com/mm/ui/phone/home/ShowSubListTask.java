/*
 * Hides the sub-list loading view and attaches the adapter LoadSubListThread built from cached
 * JSON, ahead of the download.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;

final class ShowSubListTask implements Runnable {
	ShowSubListTask(LoadSubListThread thread) {
		this.thread = thread;
	}

	final LoadSubListThread thread;

	@Override
	public final void run () {
		thread.owner.loadingView.setVisibility(View.GONE);
		thread.owner.listView.setAdapter(thread.owner.adapter);
	}
}
