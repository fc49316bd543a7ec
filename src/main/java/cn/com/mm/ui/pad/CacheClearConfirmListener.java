/*
 * On confirmation, clears the cache through PadMainAct.clearCache, then posts the success toast to
 * the activity's handler, which it reaches through two owner links.
 */
package cn.com.mm.ui.pad;

import android.content.DialogInterface;

// 确定清空缓存
final class CacheClearConfirmListener implements DialogInterface.OnClickListener {
	final CacheClearClickListener owner;

	CacheClearConfirmListener(CacheClearClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PadMainAct.clearCache(owner.owner.activity);
		owner.owner.activity.handler.post(new CacheClearToastRunnable(this));
	}
}
