package cn.com.mm.ui.daily.share;

import android.view.View;

/** Shows the loading cover while the authorization page loads. */
final class SinaLoadingRunnable implements Runnable {
	final SINAAuthorizationAct activity;

	SinaLoadingRunnable(SINAAuthorizationAct act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
