/*
 * Finishes PadPrintMainAct on a back tap. The main-screen animations are set right after finish so
 * they apply to this exit.
 */
package cn.com.mm.ui.pad.print;

import android.view.View;

import cn.com.mm.R;

final class MainBackClickListener implements View.OnClickListener {

	MainBackClickListener(final PadPrintMainAct master) {
		this.master = master;
	}

	@Override
	public final void onClick(final View v) {
		master.finish();

		master.overridePendingTransition(R.anim.pad_main_in,
				R.anim.pad_main_out);
	}

	private final PadPrintMainAct master;
}
