/*
 * A click opens the comments of DailyEntryActivity through its static openComments helper; no
 * favorite state is touched here.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

/**
 * 收藏按钮监听器
 */
final class DailyEntryFavoriteListener implements View.OnClickListener {
	
	final DailyEntryActivity dailyEntry;
	
	DailyEntryFavoriteListener(DailyEntryActivity entry){
		dailyEntry = entry;
	}
	
	@Override
	public final void onClick(View v) {
		DailyEntryActivity.openComments(dailyEntry);
	}
}
