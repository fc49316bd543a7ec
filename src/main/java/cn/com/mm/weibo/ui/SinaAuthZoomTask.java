/*
 * Runnable that turns on the built-in zoom controls of SINAAuthorizationAct's WebView.
 */
package cn.com.mm.weibo.ui;

final class SinaAuthZoomTask implements Runnable {

	final SINAAuthorizationAct act;

	SinaAuthZoomTask(SINAAuthorizationAct activity) {
		this.act = activity;
	}

	@Override
	public void run() {
		act.webView.getSettings().setBuiltInZoomControls(true);
	}

}
