/*
 * A background thread that decides how the splash screen ends. After a one-second wait, if the
 * default cache mode starts with "3", and the network is good, it checks the shared ad flags up to
 * three times, two seconds apart, and sends message 0 to the activity's handler once they allow
 * the ad. Then, whether or not the ad was shown, it posts a DelayedJumpTask delayed by the page
 * bean's display seconds. Other cache modes post a JumpTask at once.
 */
package cn.com.mm.ui;

import android.os.Message;

import cn.com.mm.config.DefaultSettings;
import cn.com.mm.log.Logger;

final class SplashThread extends Thread
{
	final LogoActivity activity;

	SplashThread(LogoActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 休眠指定时间，如果广告可显示，则发送显示消息，最多检查三次，之后延时跳转；否则直接跳转
	 * */
	@Override
	public void run()
	{
		try
		{
			// When the network is good, the delayed jump is posted after 1, 3 or 5 seconds,
			// depending on which check passes, or after 5 seconds when none passes.
			sleep(1000);
			boolean showDelaySplash = false;
			// A null cache mode takes the direct-jump branch.
			if (DefaultSettings.defaultCacheMode != null
					&& DefaultSettings.defaultCacheMode.startsWith("3"))
			{
				// 非首页进入状态下：
				if (activity.networkHelper.isNetworkGood())
				{
					// 当网络质量不差时：
					// 判断广告加载状态，如果已加载，直接处理
					if (!LogoActivity.adLoaded && LogoActivity.adPending
							&& LogoActivity.pageBean != null
							&& LogoActivity.pageBean.getHideFlag().equalsIgnoreCase(
									"NO"))
					{
						Message msg = new Message();
						msg.what = 0;
						activity.handler.sendMessage(msg);
						showDelaySplash = true;
					}

					// 等待2秒之后，再次判定广告加载状况，若已经加载，则直接处理
					// 已处理，则不进行延时跳转
					if (!showDelaySplash)
					{
						sleep(2000);
						if (!LogoActivity.adLoaded && LogoActivity.adPending
								&& LogoActivity.pageBean != null
								&& LogoActivity.pageBean.getHideFlag().equalsIgnoreCase(
										"NO"))
						{
							Message msg = new Message();
							msg.what = 0;
							activity.handler.sendMessage(msg);
							showDelaySplash = true;
						}
					}
					// 再等待2秒，并判定广告加载情况，若已经加载，则直接处理
					if (!showDelaySplash)
					{
						sleep(2000);
						if (!LogoActivity.adLoaded && LogoActivity.adPending
								&& LogoActivity.pageBean != null
								&& LogoActivity.pageBean.getHideFlag().equalsIgnoreCase(
										"NO"))
						{
							Message msg = new Message();
							msg.what = 0;
							activity.handler.sendMessage(msg);
							showDelaySplash = true;
						}
					}
				}
				// 添加延时页面跳转任务，延时秒数取自广告配置
				int delayMillis = 0;
				try
				{
					if (LogoActivity.pageBean != null)
					{
						// Display seconds arrive as a string, so "3" gives 3000 ms. A null bean
						// leaves 0, and a value Integer.valueOf rejects is caught and also leaves
						// 0, so the jump then runs with no delay.
						delayMillis = Integer
								.valueOf(LogoActivity.pageBean.getDisplaySeconds()) * 1000;
					}
				} catch (Exception e)
				{
					// if meet error,just jump to main page with no delay
					e.printStackTrace();
				}
				activity.handler.postDelayed(new DelayedJumpTask(this),
						delayMillis);
			}
			// 直接进入状态下，直接跳转
			else
				activity.handler.post(new JumpTask(this));
		} catch (Exception e)
		{
			// Any exception, such as an interrupt during a sleep, is logged, and this run posts no
			// jump task.
			Logger.logError(e.toString());
		}
	}

}
