/*
 * A retry click after a load error reloads the entry through refreshEntry, the same path the
 * refresh button uses.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

/** 加载错误Retry监听器 */
final class DailyEntryReloadListener implements View.OnClickListener {
	
	final DailyEntryActivity dailyEntry;
	DailyEntryReloadListener(DailyEntryActivity entry) {
		this.dailyEntry = entry;
	}
	
	@Override
	public final void onClick(View v) {
		dailyEntry.refreshEntry();
	}
}
