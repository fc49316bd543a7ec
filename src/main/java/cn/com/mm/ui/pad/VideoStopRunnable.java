package cn.com.mm.ui.pad;

/**
 * Tells the user, through utilHelper, when there is no network to play from.
 */
final class VideoStopRunnable implements Runnable {
	final PadVideoAct activity;

	VideoStopRunnable(PadVideoAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.utilHelper.show();

	}

}
