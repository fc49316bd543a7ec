/*
 * Shows a centred "授权成功" (authorization succeeded) toast on SuhuWebClient's activity after the
 * token exchange.
 */
package cn.com.mm.weibo.ui;

import android.view.Gravity;
import android.widget.Toast;

final class SuhuSuccessToast implements Runnable {

	final SuhuWebClient client;

	SuhuSuccessToast(SuhuWebClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		Toast toast = Toast.makeText(client.activity, "授权成功", 100);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
