/*
 * Shows a centred "发表成功" (posted) toast on the note activity after SinaNotePostTask receives a
 * status.
 */
package cn.com.mm.weibo.ui;

import android.view.Gravity;
import android.widget.Toast;

final class SinaNotePostToast implements Runnable {

	final SinaNotePostTask task;

	SinaNotePostToast(SinaNotePostTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Toast toast = Toast.makeText(task.noteActivity, "发表成功", 100);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
