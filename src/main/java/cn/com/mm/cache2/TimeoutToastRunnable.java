/*
 * Shows a centred toast saying the server connection timed out, in the owner's context;
 * ShareHelper posts it when no network is available.
 */
package cn.com.mm.cache2;

import android.view.Gravity;
import android.widget.Toast;

final class TimeoutToastRunnable implements Runnable {

	final ShareHelper owner;

	TimeoutToastRunnable(ShareHelper owner) {

		this.owner = owner;

	}

	@Override
	public final void run() {

		final Toast toast = Toast.makeText(owner.context, "服务器连接超时", 200);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
