/*
 * Posts a SinaNoteImageLoader to the note activity's handler so the view setup runs on that
 * handler's thread.
 */
package cn.com.mm.weibo.ui;

final class SinaNoteLoadImageTask implements Runnable {

	final SINAWeiboEditAct_note noteActivity;

	SinaNoteLoadImageTask(SINAWeiboEditAct_note activity) {
		this.noteActivity = activity;
	}

	@Override
	public void run() {

		noteActivity.handler.post(new SinaNoteImageLoader(this));

	}
}
