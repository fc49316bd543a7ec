/*
 * Shows a centered toast saying the cache was cleared; it reaches the activity through three owner
 * links back to the about-dialog listener.
 */
package cn.com.mm.ui.pad;

import android.view.Gravity;
import android.widget.Toast;

// 显示清空结果
final class CacheClearToastRunnable implements Runnable {
	final CacheClearConfirmListener owner;

	CacheClearToastRunnable(CacheClearConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Toast toast = Toast.makeText(owner.owner.owner.activity,
				"成功清空缓存", 100);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
