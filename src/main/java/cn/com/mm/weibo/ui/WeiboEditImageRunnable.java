/*
 * Posts a WeiboEditImageUpdater to TWeiboEditAct's handler, so the preview setup runs on the
 * handler's thread.
 */
package cn.com.mm.weibo.ui;

final class WeiboEditImageRunnable implements Runnable {
	final TWeiboEditAct activity;
	WeiboEditImageRunnable(final TWeiboEditAct activity) {
		this.activity = activity;
	}
	
    @Override
    public final void run() {
    	activity.handler.post(new WeiboEditImageUpdater(this));
    }
}
