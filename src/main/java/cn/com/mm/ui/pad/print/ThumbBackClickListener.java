/*
 * Closes the thumbnail grid without storing a selection. The entry animations are set right after
 * finish so they apply.
 */
package cn.com.mm.ui.pad.print;

import android.view.View;

import cn.com.mm.R;

final class ThumbBackClickListener implements View.OnClickListener {

	ThumbBackClickListener(final PadPrintThumbAct master) {
		this.master = master;
	}

	@Override
	public final void onClick(final View v) {
		master.finish();
		master.overridePendingTransition(R.anim.pad_entry_in,
				R.anim.pad_entry_out);
	}

	private final PadPrintThumbAct master;
}
