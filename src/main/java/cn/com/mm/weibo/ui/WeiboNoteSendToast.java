/*
 * Runnable posted by WeiboNoteSendTask after postText returns non-null. It shows a fixed published
 * text as a centered toast with the task's activity as context.
 */
package cn.com.mm.weibo.ui;

import android.view.Gravity;
import android.widget.Toast;

final class WeiboNoteSendToast implements Runnable {
	final WeiboNoteSendTask parent;
	WeiboNoteSendToast(final WeiboNoteSendTask parent) {
		this.parent = parent;
	}
	@Override
	public final void run() {
		Toast toast = Toast.makeText(parent.activity,
		"发表成功",100);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
	}
}
