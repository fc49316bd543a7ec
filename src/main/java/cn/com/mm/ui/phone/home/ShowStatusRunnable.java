/*
 * Shows the footer with the given status text; the scroll loader posts it so the change runs on
 * the handler's thread.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;

// 执行更新状态文字信息
final class ShowStatusRunnable implements Runnable {
	ShowStatusRunnable(PagedScrollLoader loader, String status) {
		this.loader = loader;
		this.text = status;
	}

	public void run() {
		loader.owner.footerLayout.setVisibility(View.VISIBLE);
		loader.owner.footerLabel.setText(text);
	}

	private final String text;
	final PagedScrollLoader loader;
}
