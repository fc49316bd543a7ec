/*
 * Reattaches PicMainAct's adapter to its list view; because it touches views, it belongs on the UI
 * thread.
 */
package cn.com.mm.ui.daily.activity;

final class PicRefreshRunnable implements Runnable {

	final PicMainAct activity;

	PicRefreshRunnable(PicMainAct picMainAct) {
		activity = picMainAct;
	}

	@Override
	public final void run() {
		activity.listView.setAdapter(activity.adapter);
	}
}
