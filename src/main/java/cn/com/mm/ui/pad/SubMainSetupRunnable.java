/*
 * Attaches the pager's adapter and page listener, hides the progress bar, enables the pager and
 * shows the next button, then moves to startIndex.
 */
package cn.com.mm.ui.pad;

import android.view.View;

import cn.com.mm.MyApp;

final class SubMainSetupRunnable implements Runnable {
	final PadSubMainAct_new activity;

	SubMainSetupRunnable(PadSubMainAct_new activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.viewPager.setAdapter(activity.pageAdapter);
		activity.viewPager.setOnPageChangeListener(activity.pageChangeListener);
		activity.progressBar.setVisibility(View.GONE);
		activity.viewPager.setEnabled(true);
		activity.nextButton.setVisibility(View.VISIBLE);
		// The pager reports no selection of page 0, so the start page is recorded here too.
		MyApp.sequence = activity.startIndex;
		// startIndex also becomes the activity result code; setCurrentItem with false jumps
		// without smooth scrolling before pages around it load.
		activity.setResult(activity.startIndex);
		activity.showTitles(activity.startIndex);
		activity.viewPager.setCurrentItem(activity.startIndex, false);
		activity.loadPages(activity.startIndex);

	}

}
