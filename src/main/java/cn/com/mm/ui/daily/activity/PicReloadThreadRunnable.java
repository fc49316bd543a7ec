/*
 * Thread body started by PicDataListener that calls loadAlbum on the listener's PicMainAct, off
 * the UI thread.
 */
package cn.com.mm.ui.daily.activity;

final class PicReloadThreadRunnable implements Runnable {

	final PicDataListener listener;

	PicReloadThreadRunnable(PicDataListener picDataListener) {
		listener = picDataListener;
	}

	@Override
	public final void run() {
		listener.activity.loadAlbum();
	}
}
