/*
 * Turns to the previous entry from a background thread by posting the out animation, sleeping, and
 * then posting the switch. onPostExecute stops the pull view's refresh.
 */
package cn.com.mm.ui.daily.activity;

import android.os.AsyncTask;

/** 加载上一页 */
final class DailyPrevPageTask extends AsyncTask {
	
	final DailyEntryActivity dailyEntry;
	private DailyPrevPageTask(DailyEntryActivity entry) {
		this.dailyEntry = entry;
	}
	
	DailyPrevPageTask(DailyEntryActivity entry, byte b) {
		this(entry);
	}
	
	private String[] loadPrevPage() {
		// At index 0 nothing is posted and only the refresh state ends. Otherwise the 250 ms sleep
		// separates the out animation from the entry change.
		if (dailyEntry.currentIndex != 0) {
			dailyEntry.mainHandler.post(new DailyPrevPageStartRunnable(this));
			try {
				Thread.sleep(250);
			}catch (InterruptedException e) {
				e.printStackTrace();
			}
			dailyEntry.mainHandler.post(new DailyPrevPageEndRunnable(this)); // 主线程执行
		}
		return null;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return loadPrevPage();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		String[] ret = (String[]) result;
		dailyEntry.pullView.stopRefresh();
		super.onPostExecute(ret);
	}
}
