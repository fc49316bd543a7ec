package cn.com.mm.weibo.ui;

/**
 * Enables the WebView's built-in zoom controls. No default zoom is set here.
 */
final class QQAuthZoomSetter implements Runnable {
	final QQAuthorizationAct activity;
	QQAuthZoomSetter(final QQAuthorizationAct activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.webView.getSettings().setBuiltInZoomControls(true);
	}
}
