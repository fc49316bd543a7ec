/*
 * Shows the info screen's progress bar. InfoWebViewClient posts it through the activity handler
 * when a page starts.
 */
package cn.com.mm.ui.phone;

import android.view.View;

final class InfoProgressShowRunnable implements Runnable {
	final InfoWebViewClient owner;

	InfoProgressShowRunnable(InfoWebViewClient owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.progressBar.setVisibility(View.VISIBLE);
	}

}
