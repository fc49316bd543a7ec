/*
 * Scrolls and hides the strip like EntryScrollHideRunnable, but the step comes from
 * getScrollOffset: index 2 with offset 150 scrolls to x 300.
 */
package cn.com.mm.ui.pad;

import android.view.View;

final class EntryScrollHideRunnable2 implements Runnable {
	final PadEntryAct activity;

	EntryScrollHideRunnable2(PadEntryAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.scrollView.scrollTo(PadEntryAct.selectedIndex * PadEntryAct.getScrollOffset(activity), 0);
		activity.scrollView.setVisibility(View.GONE);

	}

}
