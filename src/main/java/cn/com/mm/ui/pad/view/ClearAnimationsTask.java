/*
 * Runnable that calls clearAnimation on child views 0 through pages.size() - 1 of the given group.
 */
package cn.com.mm.ui.pad.view;

final class ClearAnimationsTask implements Runnable {
	final MazEntryViewGroup group;

	ClearAnimationsTask(MazEntryViewGroup group) {
		this.group = group;
	}

	@Override
	public final void run() {
		for (int i = 0; i < group.pages.size(); i++)
			(group.getChildAt(i)).clearAnimation();
	}
}
