/*
 * Shows a centered toast saying authorization succeeded, using the activity held by the web view
 * client that posts it through the handler.
 */
package cn.com.mm.weibo.ui;

import android.view.Gravity;
import android.widget.Toast;

final class AuthSuccessToast2 implements Runnable {
	AuthSuccessToast2(AuthWebViewClient2 authWebViewClient) {
		this.client = authWebViewClient;
	}

	final AuthWebViewClient2 client;

	@Override
	public final void run() {
		Toast t = Toast.makeText(this.client.activity, "授权成功", 100);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	}
}
