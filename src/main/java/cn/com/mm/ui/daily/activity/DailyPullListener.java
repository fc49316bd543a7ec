/*
 * Maps a pull direction to a page turn: 1 starts a DailyPrevPageTask, 2 a DailyNextPageTask, and
 * any other value does nothing. Each pull builds a fresh task, since an AsyncTask executes only
 * once.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.ui.daily.view.RefreshableView;

/** 上下翻页监听器 */
final class DailyPullListener implements RefreshableView {
	
	final DailyEntryActivity dailyEntry;
	DailyPullListener(DailyEntryActivity entry) {
		this.dailyEntry = entry;
	}
	
	@Override
	public final void onPullAction(int direction) {
		switch (direction) {
		case 1:
			new DailyPrevPageTask(dailyEntry, (byte)0).execute(new Void[]{});
			break;
		case 2:
			new DailyNextPageTask(dailyEntry, (byte)0).execute(new Void[]{});
			break;
		}
	}
}
