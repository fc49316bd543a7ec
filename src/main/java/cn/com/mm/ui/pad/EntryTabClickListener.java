/*
 * When the tab index differs from selectedIndex, loads and scrolls to that page, then preloads
 * each neighbour that exists. For example, with 5 curtains index 0 loads pages 0 and 1, and index
 * 4 loads 4 and 3.
 */
package cn.com.mm.ui.pad;

import android.view.View;

final class EntryTabClickListener implements View.OnClickListener {
	final PadEntryAct activity;
	private final int index;

	EntryTabClickListener(PadEntryAct activity, int index) {
		super();
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(final View v) {
		if (index != PadEntryAct.selectedIndex) {
			PadEntryAct.selectedIndex = index;
			activity.entryGroup.loadPage(PadEntryAct.selectedIndex, true);
			activity.entryGroup.scrollToPage(PadEntryAct.selectedIndex, new boolean[] { true });
			if (PadEntryAct.selectedIndex != 0) {
				activity.entryGroup.loadPage(PadEntryAct.selectedIndex - 1, false);
			}
			if (PadEntryAct.selectedIndex != activity.curtains.size() - 1) {
				activity.entryGroup.loadPage(PadEntryAct.selectedIndex + 1, false);
			}
		}
	}
}
