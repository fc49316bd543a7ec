/*
 * Shows the owner's loading container; PageLoadThread posts this before it reads the cache.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;

// 显示进度条
final class ShowProgressRunnable implements Runnable {
	ShowProgressRunnable(PageLoadThread loader) {
		this.loader = loader;
	}

	public void run() {
		loader.owner.container.setVisibility(View.VISIBLE);
	}

	final PageLoadThread loader;
}
