/*
 * On the main thread, starts the prev-in animation and shows the entry before currentIndex,
 * completing a backward page turn.
 */
package cn.com.mm.ui.daily.activity;

/** 加载上一页结束 */
final class DailyPrevPageEndRunnable implements Runnable {
	
	final DailyPrevPageTask task;
	DailyPrevPageEndRunnable(DailyPrevPageTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		task.dailyEntry.contentView.startAnimation(DailyEntryActivity.prevInAnimation);
		task.dailyEntry.showEntry(task.dailyEntry.currentIndex - 1);
	}
}
