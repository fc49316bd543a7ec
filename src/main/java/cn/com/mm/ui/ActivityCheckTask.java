/*
 * Runs on a worker thread started by LogoHandler; when LogoActivity's shared page bean holds an
 * action URL, it passes that URL, the handler's activity and 0 to HttpUtil.reportAdAction, and
 * otherwise does nothing.
 */
package cn.com.mm.ui;

import cn.com.mm.net.HttpUtil;

/**
 * 广告动作任务：存在广告动作地址时交给HttpUtil处理
 */
final class ActivityCheckTask implements Runnable
{
	final LogoHandler handler;

	ActivityCheckTask(LogoHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void run()
	{
		if (LogoActivity.pageBean != null && LogoActivity.pageBean.getActionUrl() != null)
			HttpUtil.reportAdAction(LogoActivity.pageBean.getActionUrl(), handler.activity, 0);

	}
}
