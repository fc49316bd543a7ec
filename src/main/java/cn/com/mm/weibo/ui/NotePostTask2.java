/*
 * Sends the note editor's current text with its stored token and secret through sendWeibo. Any
 * exception is logged and a failure toast is posted to the handler.
 */
package cn.com.mm.weibo.ui;

import android.text.TextUtils;

final class NotePostTask2 implements Runnable {
	NotePostTask2(QQWeiboEditAct_note qqWeiboEditAct) {
		this.editor = qqWeiboEditAct;
	}

	final QQWeiboEditAct_note editor;

	@Override
	public final void run() {
		// Only zero-length text is skipped, with no message shown; whitespace-only text is still
		// sent.
		if (!TextUtils.isEmpty(this.editor.contentEdit.getText()
				.toString())) {
			try {
				this.editor.sendWeibo(
						this.editor.token,
						this.editor.tokenSecret,
						this.editor.contentEdit.getText()
								.toString());
			} catch (Exception e) {
				e.printStackTrace();
				this.editor.handler.post(new SendFailedToast(editor));
			}
		}
	}
}
