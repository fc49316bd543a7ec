/*
 * Plays the next-out animation on the content view as the first half of a forward page turn.
 */
package cn.com.mm.ui.daily.activity;

/** 加载下一页开始 */
final class DailyNextPageStartRunnable implements Runnable {
	
	final DailyNextPageTask task;
	DailyNextPageStartRunnable(DailyNextPageTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		task.dailyEntry.contentView.startAnimation(DailyEntryActivity.nextOutAnimation);
	}
}
