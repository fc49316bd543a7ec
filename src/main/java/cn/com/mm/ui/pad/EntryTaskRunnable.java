/*
 * Shows PadEntryAct's loader view when run.
 */
package cn.com.mm.ui.pad;

final class EntryTaskRunnable implements Runnable {
	final PadEntryAct activity;

	EntryTaskRunnable(PadEntryAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loader.show();

	}

}
