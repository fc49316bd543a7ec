/*
 * Runnable that carries a URL into MainActivity_new.downloadAndOpen; exceptions are printed and
 * not rethrown from run.
 */
package cn.com.mm.ui.phone;

/**
 * 下载任务
 * 
 */
final class MainActivityRetryTask implements Runnable {

	final MainActivity_new activity;
	private final String url;

	MainActivityRetryTask(MainActivity_new activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	public final void run() {
		try {
			activity.downloadAndOpen(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
