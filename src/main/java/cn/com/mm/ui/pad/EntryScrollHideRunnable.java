/*
 * Scrolls the strip to selectedIndex times 200 pixels, then hides it; for example, index 3 gives x
 * 600.
 */
package cn.com.mm.ui.pad;

import android.view.View;

final class EntryScrollHideRunnable implements Runnable {
	final EntryInitRunnable owner;

	EntryScrollHideRunnable(EntryInitRunnable owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.scrollView.scrollTo(PadEntryAct.selectedIndex * 200, 0);
		owner.activity.scrollView.setVisibility(View.GONE);

	}

}
