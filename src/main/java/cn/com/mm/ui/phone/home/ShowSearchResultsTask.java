/*
 * Hides the search loading view and attaches the adapter SearchThread just built, replacing any
 * earlier results.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;

final class ShowSearchResultsTask implements Runnable {
	ShowSearchResultsTask(SearchThread thread) {
		this.thread = thread;
	}
	
	final SearchThread thread;

	@Override
	public final void run () {
		thread.owner.loadingView.setVisibility(View.GONE);
		thread.owner.listView.setAdapter(thread.owner.adapter);
	}
}
