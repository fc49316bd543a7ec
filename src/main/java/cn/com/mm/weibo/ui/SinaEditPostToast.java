/*
 * Shows a centred "发表成功" (posted) toast on the edit activity once SinaEditPostTask gets a status
 * back.
 */
package cn.com.mm.weibo.ui;

import android.view.Gravity;
import android.widget.Toast;

final class SinaEditPostToast implements Runnable {

	final SinaEditPostTask task;

	SinaEditPostToast(SinaEditPostTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Toast toast = Toast.makeText(task.editActivity, "发表成功", 100);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
