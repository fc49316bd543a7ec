/*
 * Shows a centered toast saying the cache was cleared. ClearCacheConfirmListener posts it to the
 * activity's handler.
 */
package cn.com.mm.ui.phone;

import android.view.Gravity;
import android.widget.Toast;

final class ClearCacheToastRunnable implements Runnable {
    final ClearCacheConfirmListener owner;

    ClearCacheToastRunnable(ClearCacheConfirmListener that) {
      owner = that;
    }

    @Override
    public final void run() {
			// The context is reached through the chain: confirm listener, then click listener,
			// then activity.
			Toast toast = Toast.makeText(owner.owner.activity, "成功清空缓存", 100);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
    }

  }
