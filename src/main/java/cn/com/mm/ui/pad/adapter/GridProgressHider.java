/*
 * Runnable that sets a captured ProgressBar to GONE; GridItemAdapter posts it when a cell's image
 * is available immediately.
 */
package cn.com.mm.ui.pad.adapter;

import android.view.View;
import android.widget.ProgressBar;

final class GridProgressHider implements Runnable {
	private final ProgressBar progress;
	final GridItemAdapter adapter;

	GridProgressHider(GridItemAdapter adapter, ProgressBar progress) {
		this.adapter = adapter;
		this.progress = progress;
	}

	@Override
	public final void run() {
		this.progress.setVisibility(View.GONE);
	}
}
