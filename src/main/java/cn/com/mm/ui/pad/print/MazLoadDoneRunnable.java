package cn.com.mm.ui.pad.print;

/**
 * Posted by MazDataLoader after the cached pass and before the network request.
 */
final class MazLoadDoneRunnable implements Runnable {

	MazLoadDoneRunnable(final MazDataLoader master) {
		this.master = master;
	}

	@Override
	public final void run() {
		this.master.master.loader.isNetworkAvailable();
	}

	private final MazDataLoader master;
}
