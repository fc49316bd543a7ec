/*
 * Posted by ThumbDataLoader before fetching. Calls loadingHelper.isNetworkAvailable on the
 * activity handler's thread.
 */
package cn.com.mm.ui.pad.print;

final class ThumbLoadRunnable implements Runnable {

	ThumbLoadRunnable(final ThumbDataLoader master) {
		this.master = master;
	}

	@Override
	public final void run() {
		master.master.loadingHelper.isNetworkAvailable();
	}

	private final ThumbDataLoader master;
}
