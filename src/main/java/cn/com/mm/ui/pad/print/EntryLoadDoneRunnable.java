/*
 * Posted by EntryDataLoader before its network fetch. Calls the activity image loader's
 * isNetworkAvailable on the handler thread.
 */
package cn.com.mm.ui.pad.print;

final class EntryLoadDoneRunnable implements Runnable {

	EntryLoadDoneRunnable(final EntryDataLoader master) {
		this.master = master;
	}

	@Override
	public final void run() {
		master.master.imageLoader.isNetworkAvailable();
	}

	private final EntryDataLoader master;
}
