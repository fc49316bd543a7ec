/*
 * Posted with a delay by SplashThread; when it runs, it opens the main page for the thread's
 * activity.
 */
package cn.com.mm.ui;

/**
 * 延时跳转到主页任务
 */
final class DelayedJumpTask implements Runnable
{
	final SplashThread thread;

	DelayedJumpTask(SplashThread thread)
	{
		this.thread = thread;
	}

	@Override
	public void run()
	{
		LogoActivity.startMainActivity(thread.activity);
	}
}
