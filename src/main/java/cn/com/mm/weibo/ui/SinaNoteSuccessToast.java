/*
 * Runnable posted after a successful token exchange in SinaNoteWebClient; shows a centred "授权成功"
 * (authorization succeeded) toast on the note activity.
 */
package cn.com.mm.weibo.ui;

import android.view.Gravity;
import android.widget.Toast;

final class SinaNoteSuccessToast implements Runnable {

	final SinaNoteWebClient client;

	SinaNoteSuccessToast(
			SinaNoteWebClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		Toast toast = Toast.makeText(client.noteActivity, "授权成功", 100);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
