/*
 * Dialog button handler for WeiboAct_back that only cancels the dialog it was pressed on, which
 * also dismisses it.
 */
package cn.com.mm.weibo.ui;

import android.content.DialogInterface;

final class WeiboBackDialogCancel implements DialogInterface.OnClickListener {
	final WeiboAct_back activity;
	WeiboBackDialogCancel(final WeiboAct_back activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
     	dialog.cancel();
    }
}
