package cn.com.mm.weibo.ui;

import android.view.Gravity;
import android.widget.Toast;

final class SuhuSuccessToast implements Runnable {

	final SuhuWebClient authWV;

	SuhuSuccessToast(SuhuWebClient sina_SINAWeiboEditAct_note$SINAAuthWebView) {
		this.authWV = sina_SINAWeiboEditAct_note$SINAAuthWebView;
	}

	@Override
	public void run() {
		Toast toast = Toast.makeText(authWV.activity, "授权成功", 100);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
