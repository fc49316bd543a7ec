/*
 * Finishes PadPrintEntryAct on a back tap. The entry slide animations are set immediately after
 * finish so they apply to that exit.
 */
package cn.com.mm.ui.pad.print;

import android.view.View;

import cn.com.mm.R;

final class EntryBackClickListener implements View.OnClickListener {

	EntryBackClickListener(final PadPrintEntryAct master) {
		this.master = master;
	}

	@Override
	public final void onClick(final View v) {
		master.finish();
		master.overridePendingTransition(R.anim.pad_entry_in,
				R.anim.pad_entry_out);
	}

	private final PadPrintEntryAct master;
}
