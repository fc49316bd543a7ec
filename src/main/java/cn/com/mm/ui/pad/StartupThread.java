package cn.com.mm.ui.pad;

/**
 * The home's start-up work: the update check, whose dialog is posted to the home's handler.
 */
final class StartupThread extends Thread {
	final PadMainAct_new activity;

	StartupThread(PadMainAct_new activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.session.checkUpdate(activity, activity.handler);
	}
}
