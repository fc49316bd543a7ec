/*
 * Hides the given loading layout with GONE, so it stops taking up layout space as well as
 * disappearing from the screen.
 */
package cn.com.mm.ui.pad.print;

import android.view.View;
import android.widget.RelativeLayout;

final class EntryHideRunnable implements Runnable {

	EntryHideRunnable(final PadPrintEntryAct master,
			final RelativeLayout loader) {
		this.loader = loader;
		this.master = master;
	}

	@Override
	public final void run() {
		loader.setVisibility(View.GONE);
	}

	private final PadPrintEntryAct master;
	private final RelativeLayout loader;
}
