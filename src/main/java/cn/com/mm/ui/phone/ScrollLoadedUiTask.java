/*
 * UI-thread step that hides ScrollViewActivity's progress bar and sets the page counter to page
 * one, for example "1/12" when pageSuffix is "/12".
 */
package cn.com.mm.ui.phone;

import android.view.View;

/**
 * 数据加载完毕UI操作
 * 
 */
final class ScrollLoadedUiTask implements Runnable {
	ScrollLoadedUiTask(ScrollLoadThread thread) {
		owner = thread;
	}

	public final void run() {
		owner.activity.progressBar.setVisibility(View.GONE);
		owner.activity.pageCounter.setText("1"
				+ owner.activity.pageSuffix);
	}

	final ScrollLoadThread owner;
}
