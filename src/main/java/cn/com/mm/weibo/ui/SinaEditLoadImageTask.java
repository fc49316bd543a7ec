/*
 * Posts a SinaEditImageLoader to the edit activity's handler so all view work runs on that
 * handler's thread.
 */
package cn.com.mm.weibo.ui;

final class SinaEditLoadImageTask implements Runnable {

	final SINAWeiboEditAct editActivity;

	SinaEditLoadImageTask(SINAWeiboEditAct activity) {
		this.editActivity = activity;
	}

	@Override
	public void run() {

		editActivity.handler.post(new SinaEditImageLoader(this));

	}
}
