/*
 * Runs when the clear-cache dialog is confirmed. It calls the activity's clearCache, then posts a
 * confirmation toast through the activity's handler.
 */
package cn.com.mm.ui.phone;

import android.content.DialogInterface;

final class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
	final ClearCacheClickListener owner;

	ClearCacheConfirmListener(ClearCacheClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.clearCache();
		// The toast runnable reaches the activity back through this listener's owner chain.
		owner.activity.handler.post(new ClearCacheToastRunnable(this));
	}
}
