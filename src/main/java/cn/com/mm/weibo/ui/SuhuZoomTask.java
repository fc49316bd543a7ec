package cn.com.mm.weibo.ui;

final class SuhuZoomTask implements Runnable {

	final SUHUAuthorizationAct activity;

	SuhuZoomTask(SUHUAuthorizationAct activty) {
		this.activity = activty;
	}

	@Override
	public void run() {
		activity.webView.getSettings().setBuiltInZoomControls(true);
	}

}
