/*
 * Runnable posted to TAuthorizationAct_note's handler that shows a fixed success text as a
 * centered toast, with the web client's activity as context.
 */
package cn.com.mm.weibo.ui;

import android.view.Gravity;
import android.widget.Toast;

final class TNoteAuthSuccessToast implements Runnable {
	final TNoteAuthWebClient client;
	TNoteAuthSuccessToast(final TNoteAuthWebClient client) {
		this.client = client;
	}
	@Override
	public final void run() {
		Toast toast = Toast.makeText(client.activity,
		"授权成功",100);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
	}
}
