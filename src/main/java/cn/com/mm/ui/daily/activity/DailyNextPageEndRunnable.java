/*
 * On the main thread, starts the next-in animation and shows the entry after currentIndex,
 * completing a forward page turn.
 */
package cn.com.mm.ui.daily.activity;

/** 加载下一页结束 */
final class DailyNextPageEndRunnable implements Runnable {
	
	final DailyNextPageTask task;
	DailyNextPageEndRunnable(DailyNextPageTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		task.dailyEntry.contentView.startAnimation(DailyEntryActivity.nextInAnimation);
		task.dailyEntry.showEntry(task.dailyEntry.currentIndex + 1);
	}
}
