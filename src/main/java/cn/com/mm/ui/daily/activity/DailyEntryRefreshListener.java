/*
 * A click on the refresh button reloads the current entry through DailyEntryActivity.refreshEntry.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

/** 刷新按钮监听器 */
final class DailyEntryRefreshListener implements View.OnClickListener {
	
	final DailyEntryActivity dailyEntry;
	DailyEntryRefreshListener(DailyEntryActivity entry) {
		this.dailyEntry = entry;
	}
	
	@Override
	public final void onClick(View v) {
		dailyEntry.refreshEntry();
	}
}
