/*
 * Sets master.adapter on the magazine grid and hides the progress bar, so the bar stays until the
 * grid has data.
 */
package cn.com.mm.ui.pad.print;

import android.view.View;

final class MazAdapterUpdater implements Runnable {

	MazAdapterUpdater(final PadMazAct master) {
		this.master = master;
	}

	@Override
	public final void run() {
		master.gridView.setAdapter(master.adapter);
		master.progressBar.setVisibility(View.GONE);
	}

	private final PadMazAct master;
}
