package cn.com.mm.ui.pad;

/**
 * Starts the activity's flipper.
 */
final class FlipperStartRunnable implements Runnable {
	final PadAlbumLoadThread owner;

	FlipperStartRunnable(PadAlbumLoadThread padalbumloadthread) {
		super();
		owner = padalbumloadthread;
	}

	@Override
	public final void run() {
		owner.activity.flipper.start();

	}

}
