/*
 * Calls downloadAndOpen on the activity with the stored content, printing and swallowing any
 * exception so that a failure does not propagate out of run.
 */
package cn.com.mm.ui.pad;

final class MagazineLoadRunnable implements Runnable {
	final PadMainAct activity;
	private final String content;

	MagazineLoadRunnable(PadMainAct activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public final void run() {
		try {
			activity.downloadAndOpen(content);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
