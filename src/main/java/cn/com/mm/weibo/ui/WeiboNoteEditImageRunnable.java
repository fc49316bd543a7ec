/*
 * Posts a WeiboNoteEditImageUpdater to TWeiboEditAct_note's handler, so the preview setup runs on
 * that handler's thread.
 */
package cn.com.mm.weibo.ui;

final class WeiboNoteEditImageRunnable implements Runnable {
	final TWeiboEditAct_note activity;
	WeiboNoteEditImageRunnable(final TWeiboEditAct_note activity) {
		this.activity = activity;
	}
	
    @Override
    public final void run() {
    	activity.handler.post(new WeiboNoteEditImageUpdater(this));
    }
}
