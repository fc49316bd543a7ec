/*
 * Closes DailyEntryActivity on click; the transition override comes after finish so push_right_out
 * replaces the default exit animation.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

import cn.com.mm.R;

/**
 * 浏览文章back键监听器
 */
final class DailyEntryCloseListener implements View.OnClickListener {
	
	final DailyEntryActivity dailyEntry;
	DailyEntryCloseListener(DailyEntryActivity entry) {
		this.dailyEntry = entry;
	}
	
	@Override
	public final void onClick(View v) {
		dailyEntry.finish();
		dailyEntry.overridePendingTransition(R.anim.stand, R.anim.push_right_out);
	}
}
