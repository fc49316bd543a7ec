package cn.com.mm.weibo.ui;

import android.view.Gravity;
import android.widget.Toast;

final class SinaNoteSuccessToast implements Runnable {

	final SinaNoteWebClient authWV;

	SinaNoteSuccessToast(
			SinaNoteWebClient sina_SINAAuthWebView) {
		this.authWV = sina_SINAAuthWebView;
	}

	@Override
	public void run() {
		Toast toast = Toast.makeText(authWV.noteActivity, "授权成功", 100);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
