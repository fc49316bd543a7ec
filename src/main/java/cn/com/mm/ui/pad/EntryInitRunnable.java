/*
 * Shows the current curtains and adds their views. It then posts the strip's scroll-and-hide so it
 * runs on a later UI pass, after those views.
 */
package cn.com.mm.ui.pad;

final class EntryInitRunnable implements Runnable {
	final PadEntryAct activity;

	EntryInitRunnable(PadEntryAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.showEntries(activity.curtains);
		activity.addCurtainViews();

		// 刷新百叶窗位置
		activity.scrollView.post(new EntryScrollHideRunnable(this));

	}

}
