/*
 * Posts the editor's text through sendWeibo using its token and secret. Any exception is logged
 * and a failure toast is posted through the handler.
 */
package cn.com.mm.weibo.ui;

import android.text.TextUtils;

final class PostTask implements Runnable {
	PostTask(QQWeiboEditAct qqWeiboEditAct) {
		this.editor = qqWeiboEditAct;
	}

	final QQWeiboEditAct editor;

	@Override
	public final void run() {
		// Zero-length text is skipped silently, but text made only of spaces still goes to
		// sendWeibo.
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
