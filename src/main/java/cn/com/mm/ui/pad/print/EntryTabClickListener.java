/*
 * Switches the entry's page group to this tab's fixed position. showPage is skipped when that page
 * index is already current, so repeated taps on the same tab do nothing.
 */
package cn.com.mm.ui.pad.print;

import android.view.View;

final class EntryTabClickListener implements View.OnClickListener {

	EntryTabClickListener(final PadPrintEntryAct master, final int position) {
		this.master = master;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		if (master.pageGroup.pageIndex != position) {
			master.pageGroup.showPage(position);
		}
	}

	private final PadPrintEntryAct master;
	private final int position;
}
