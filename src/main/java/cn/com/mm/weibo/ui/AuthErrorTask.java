package cn.com.mm.weibo.ui;

import android.view.View;

/**
 * Hides a sign-in screen's progress view and shows its error view. Posted to the screen's handler,
 * so a worker thread can report a failed request this way.
 */
final class AuthErrorTask implements Runnable {
	final View progressView;
	final View errorView;

	AuthErrorTask(final View progressView, final View errorView) {
		this.progressView = progressView;
		this.errorView = errorView;
	}

	@Override
	public final void run() {
		progressView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}
}
