/*
 * A Runnable that AdapterImageCallback posts through the adapter's handler; it hides the given
 * progress bar. The owner is stored but not used by run.
 */
package cn.com.mm.ui.phone.adapter;

import android.view.View;
import android.widget.ProgressBar;

final class HideProgressTask implements Runnable {
	final AdapterImageCallback owner;
	private final ProgressBar progressBar;

	HideProgressTask(AdapterImageCallback owner, ProgressBar progressBar) {
		this.owner = owner;
		this.progressBar = progressBar;
	}

	public final void run() {
		progressBar.setVisibility(View.GONE);
	}
}
