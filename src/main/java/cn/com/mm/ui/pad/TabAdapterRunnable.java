package cn.com.mm.ui.pad;

import android.view.View;

/**
 * Attaches the tab list adapter and hides the progress bar.
 */
final class TabAdapterRunnable implements Runnable {
	final PadTabAct activity;

	TabAdapterRunnable(PadTabAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.tabList.setAdapter(activity.tabAdapter);
		activity.progressBar.setVisibility(View.GONE);

	}

}
