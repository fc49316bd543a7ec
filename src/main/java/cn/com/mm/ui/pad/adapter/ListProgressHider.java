/*
 * Runnable that sets a captured ProgressBar to GONE; GridImageCallback posts it after a grid
 * cell's image load finishes.
 */
package cn.com.mm.ui.pad.adapter;

import android.view.View;
import android.widget.ProgressBar;

final class ListProgressHider implements Runnable {
	private final ProgressBar progress;
	final GridImageCallback callback;

	ListProgressHider(GridImageCallback callback, ProgressBar progress) {
		this.callback = callback;
		this.progress = progress;
	}

	@Override
	public final void run() {
		this.progress.setVisibility(View.GONE);
	}
}
