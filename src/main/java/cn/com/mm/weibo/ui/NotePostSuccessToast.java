/*
 * Shows a centered "发表成功" toast on the note editor, telling the user that the post went out.
 */
package cn.com.mm.weibo.ui;

import android.view.Gravity;
import android.widget.Toast;

final class NotePostSuccessToast implements Runnable {
	NotePostSuccessToast(QQWeiboEditAct_note qqWeiboEditAct) {
		this.editor = qqWeiboEditAct;
	}

	final QQWeiboEditAct_note editor;

	@Override
	public final void run() {
		Toast t = Toast.makeText(editor, "发表成功", 100);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	}
}
