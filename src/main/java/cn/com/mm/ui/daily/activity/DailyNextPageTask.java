/*
 * Turns to the next entry from a background thread: it posts the out animation, waits 250 ms, then
 * posts the switch. The pull view's refresh state is stopped afterwards.
 */
package cn.com.mm.ui.daily.activity;

import android.os.AsyncTask;

/** 加载下一页 */
final class DailyNextPageTask extends AsyncTask {
	
	final DailyEntryActivity dailyEntry;
	private DailyNextPageTask(DailyEntryActivity entry) {
		this.dailyEntry = entry;
	}
	
	DailyNextPageTask(DailyEntryActivity entry, byte b) {
		this(entry);
	}
	
	private String[] loadNextPage() {
		// Nothing is posted at the last entry. With five entries, index 4 stays put, while index 3
		// plays both animations and moves to 4.
		if (dailyEntry.currentIndex != dailyEntry.entries.size() - 1) {
			dailyEntry.mainHandler.post(new DailyNextPageStartRunnable(this));
			try { 
				Thread.sleep(250);
			}catch (InterruptedException e) {
				e.printStackTrace();
			}
			dailyEntry.mainHandler.post(new DailyNextPageEndRunnable(this)); // 主线程执行该方法
		}
		return null;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return loadNextPage();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		String[] ret = (String[]) result;
		dailyEntry.pullView.stopRefresh();
		super.onPostExecute(ret);
	}
}
