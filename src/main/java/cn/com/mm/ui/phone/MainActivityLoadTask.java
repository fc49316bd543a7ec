/*
 * Runnable that carries a URL into MainActivity.downloadAndOpen; any exception is printed and
 * swallowed, so a failed download never escapes run.
 */
package cn.com.mm.ui.phone;

/**
 * 下载任务
 * 
 */
final class MainActivityLoadTask implements Runnable {

	private final String url;
	final MainActivity activity;

	MainActivityLoadTask(MainActivity activity, String url) {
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
