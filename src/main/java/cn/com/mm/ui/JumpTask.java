/*
 * Posted without delay by SplashThread to open the main page for its activity at once.
 */
package cn.com.mm.ui;

/**
 * 直接跳转到主页任务
 */
final class JumpTask implements Runnable
{
	final SplashThread thread;

	JumpTask(SplashThread thread)
	{
		this.thread = thread;
	}

	@Override
	public void run()
	{
		LogoActivity.startMainActivity(thread.activity);
	}
}
