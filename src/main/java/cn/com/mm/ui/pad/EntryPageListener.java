/*
 * Page-change callback: stores the new position in the static selectedIndex, then posts a strip
 * scroll to that position.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.ui.pad.view.PositionChangeListener;

final class EntryPageListener implements PositionChangeListener {
	final PadEntryAct activity;

	EntryPageListener(PadEntryAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onPositionChanged(int pos) {
		PadEntryAct.selectedIndex = pos;
		activity.scrollView.post(new EntryScrollRunnable(this, pos));
	}

}
