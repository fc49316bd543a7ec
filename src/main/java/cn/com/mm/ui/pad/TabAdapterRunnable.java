package cn.com.mm.ui.pad;

/**
 * Attaches the tab list adapter and hides the progress bar (8 is View.GONE).
 */
final class TabAdapterRunnable implements Runnable {
	final PadTabAct activity;

	TabAdapterRunnable(PadTabAct padtabact) {
		super();
		activity = padtabact;
	}

	@Override
	public final void run() {
		activity.tabList.setAdapter(activity.tabAdapter);
		activity.progressBar.setVisibility(8);

	}

}
