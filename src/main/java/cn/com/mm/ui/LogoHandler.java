/*
 * Handles messages on the handler's thread. Message 0, which SplashThread sends when the ad may be
 * shown, fades in the activity's web view, makes it visible and then starts a background thread
 * for the ad action; other message codes are ignored.
 */
package cn.com.mm.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class LogoHandler extends Handler
{
	final LogoActivity activity;

	LogoHandler(LogoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
			activity.webView.startAnimation(activity.fadeAnimation);
			activity.webView.setVisibility(View.VISIBLE);

			// 在后台线程中处理广告动作地址
			ActivityCheckTask actTask = new ActivityCheckTask(this);
			new Thread(actTask).start();

			break;
		}
	}

}
