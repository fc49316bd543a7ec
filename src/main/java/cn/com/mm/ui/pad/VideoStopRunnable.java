package cn.com.mm.ui.pad;

/**
 * Stops playback through utilHelper.
 */
final class VideoStopRunnable implements Runnable {
	final PadVideoAct activity;

	VideoStopRunnable(PadVideoAct padvideoact) {
		super();
		activity = padvideoact;
	}

	@Override
	public final void run() {
		activity.utilHelper.stop();

	}

}
