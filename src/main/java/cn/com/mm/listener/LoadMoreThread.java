/*
 * Runs the owning listener's onLoadMore once, on its own thread instead of the UI thread.
 */
package cn.com.mm.listener;

final class LoadMoreThread extends Thread {

	final EndlessScrollListener scrollListener;

	LoadMoreThread(EndlessScrollListener endlessScrollListener) {
		scrollListener = endlessScrollListener;
	}

	public final void run() {

		scrollListener.onLoadMore();
	}
}
