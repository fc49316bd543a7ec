/*
 * Runnable that enables the built-in zoom controls on SUHUAuthorizationAct's WebView.
 */
package cn.com.mm.weibo.ui;

final class SuhuZoomTask implements Runnable {

	final SUHUAuthorizationAct activity;

	SuhuZoomTask(SUHUAuthorizationAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.webView.getSettings().setBuiltInZoomControls(true);
	}

}
