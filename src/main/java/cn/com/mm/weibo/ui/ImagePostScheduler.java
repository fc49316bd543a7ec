package cn.com.mm.weibo.ui;

/**
 * Posts a new ImageLoadTask to the editor's handler, so the screen setup runs on that handler's
 * thread.
 */
final class ImagePostScheduler implements Runnable {
	ImagePostScheduler(QQWeiboEditAct qqWeiboEditAct) {
		this.editor = qqWeiboEditAct;
	}

	final QQWeiboEditAct editor;

	@Override
	public final void run() {
		this.editor.handler.post(new ImageLoadTask(this));
	}
}
