package cn.com.mm.weibo.ui;

/**
 * Posts a new NoteImageLoadTask to the note editor's handler, so the screen setup runs on that
 * handler's thread.
 */
final class NoteImagePostScheduler implements Runnable {
	NoteImagePostScheduler(QQWeiboEditAct_note qqWeiboEditAct) {
		this.editor = qqWeiboEditAct;
	}

	final QQWeiboEditAct_note editor;

	@Override
	public final void run() {
		this.editor.handler.post(new NoteImageLoadTask(this));
	}
}
