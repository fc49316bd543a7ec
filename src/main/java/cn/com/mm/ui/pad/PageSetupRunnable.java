/*
 * On the UI thread, attaches PadMainAct_new's adapter and page listener to its pager, hides the
 * progress bar, enables paging, shows next and opens magazine 0.
 */
package cn.com.mm.ui.pad;

import android.view.View;

final class PageSetupRunnable implements Runnable {
	final PadMainAct_new activity;

	PageSetupRunnable(PadMainAct_new activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.pager.setAdapter(activity.adapter);
		activity.pager.setOnPageChangeListener(activity.pageChangeListener);
		activity.progressBar.setVisibility(View.GONE);
		activity.pager.setEnabled(true);
		activity.nextButton.setVisibility(View.VISIBLE);
		// Opened directly, because setting an adapter does not report the initial page to
		// onPageSelected.
		activity.openMagazine(0);
	}
}
