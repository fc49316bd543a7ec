/*
 * Hides the search loading view and shows an alert with the message parsed from the server's error
 * JSON. Its OK button has no listener, so it only dismisses the alert.
 */
package cn.com.mm.ui.phone.home;

import android.app.AlertDialog;
import android.view.View;

import cn.com.mm.R;

final class ShowSearchErrorTask implements Runnable {
	private final String errmsg;
	ShowSearchErrorTask(SearchThread thread, String errmsg) {
		this.errmsg = errmsg;
		this.thread = thread;
	}
	
	final SearchThread thread;

	@Override
	public final void run () {
		thread.owner.loadingView.setVisibility(View.GONE);
		new AlertDialog.Builder(thread.owner.context)
				.setTitle(R.string.search_error)
				.setMessage(errmsg)
				.setPositiveButton(R.string.ok, null)
				.show();
	}
}
