/*
 * onCountChanged is called as downloads complete. It turns the count into a percentage of the list
 * and posts itself to the home's handler, where run updates the text.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.bean.DownloadInfo;
import cn.com.mm.download.CountListener;

import java.util.List;

/**
 * Shows the offline download's progress on the home as "已下载N%" of the list.
 */
final class DownloadItemListener implements CountListener, Runnable {
	final PadMainAct_new activity;
	private final List items;
	/**
	 * Volatile because it is written on the counting thread and read on the UI thread.
	 */
	private volatile int percent;

	DownloadItemListener(PadMainAct_new activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final void onCountChanged(DownloadInfo item, int downloadedCount) {
		// For example, 3 of 8 items gives 300 / 8 = 37 (integer division); an empty list would
		// divide by zero.
		percent = downloadedCount * 100 / items.size();
		activity.handler.post(this);
	}

	@Override
	public final void run() {
		activity.progressText.setText("已下载" + percent + "%");
	}
}
