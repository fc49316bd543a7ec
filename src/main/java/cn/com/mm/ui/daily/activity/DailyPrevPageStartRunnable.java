/*
 * Plays the prev-out animation on the content view as the first half of a backward page turn.
 */
package cn.com.mm.ui.daily.activity;

/** 加载上一页开始 */
final class DailyPrevPageStartRunnable implements Runnable {
	
	final DailyPrevPageTask task;
	DailyPrevPageStartRunnable(DailyPrevPageTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		task.dailyEntry.contentView.startAnimation(DailyEntryActivity.prevOutAnimation);
	}
}
