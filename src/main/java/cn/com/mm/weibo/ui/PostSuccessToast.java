/*
 * Shows a centered "发表成功" toast on the compose editor to confirm the post went out.
 */
package cn.com.mm.weibo.ui;

import android.view.Gravity;
import android.widget.Toast;

final class PostSuccessToast implements Runnable {
	PostSuccessToast(QQWeiboEditAct qqWeiboEditAct) {
		this.editor = qqWeiboEditAct;
	}

	final QQWeiboEditAct editor;

	@Override
	public final void run() {
		Toast t = Toast.makeText(editor, "发表成功", 100);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	}
}
