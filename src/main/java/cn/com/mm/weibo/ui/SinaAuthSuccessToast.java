package cn.com.mm.weibo.ui;

import android.view.Gravity;
import android.widget.Toast;

final class SinaAuthSuccessToast implements Runnable {

	final SinaAuthWebClient authWV;

	SinaAuthSuccessToast(
			SinaAuthWebClient sina_SINAAuthWebView) {
		this.authWV = sina_SINAAuthWebView;
	}

	@Override
	public void run() {
		Toast toast = Toast.makeText(authWV.activity, "授权成功", 100);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
