package cn.com.mm.ui.daily.activity;

import android.view.View;

/**
 * 浏览文章back键监听器
 */
final class DailyEntryCloseListener implements View.OnClickListener {
	
	final DailyEntryActivity dailyEntry;
	DailyEntryCloseListener(DailyEntryActivity entry) {
		this.dailyEntry = entry;
	}
	
	@Override
	public final void onClick(View paramView) {
		dailyEntry.finish();
		// overridePendingTransition must directly follow finish to apply to this exit.
		dailyEntry.overridePendingTransition(2130968596, 2130968592);
	}
}
