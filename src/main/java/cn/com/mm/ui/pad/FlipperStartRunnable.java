package cn.com.mm.ui.pad;

/**
 * Tells the user when there is no network, before the fetch.
 */
final class FlipperStartRunnable implements Runnable {
	final PadAlbumLoadThread owner;

	FlipperStartRunnable(PadAlbumLoadThread owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.loader.show();

	}

}
