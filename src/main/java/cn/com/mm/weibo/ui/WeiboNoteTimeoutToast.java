/*
 * Runnable for posting to the UI thread that shows a fixed connection-timeout text as a centered
 * toast over WeiboAct_note.
 */
package cn.com.mm.weibo.ui;

import android.view.Gravity;
import android.widget.Toast;

final class WeiboNoteTimeoutToast implements Runnable {
	final WeiboAct_note activity;
	WeiboNoteTimeoutToast(final WeiboAct_note activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		Toast toast = Toast.makeText(activity,
		"服务器连接超时",200);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
	}
}
