/*
 * Sets master.adapter on the gallery and hides the progress bar in one step, so the bar disappears
 * only once the gallery has its data.
 */
package cn.com.mm.ui.pad.print;

import android.view.View;

final class MainAdapterSetter implements Runnable {

	MainAdapterSetter(final PadPrintMainAct master) {
		this.master = master;
	}

	@Override
	public final void run() {
		master.gallery.setAdapter(master.adapter);
		master.progressBar.setVisibility(View.GONE);
	}

	private final PadPrintMainAct master;
}
