/*
 * Posted by MainDataLoader before its fetch. Calls the image loader's isNetworkAvailable on the
 * handler thread and reads nothing back.
 */
package cn.com.mm.ui.pad.print;

final class MainLoadDoneRunnable implements Runnable {

	MainLoadDoneRunnable(final MainDataLoader master) {
		this.master = master;
	}

	@Override
	public final void run() {
		master.master.imageLoader.isNetworkAvailable();
	}

	private final MainDataLoader master;
}
