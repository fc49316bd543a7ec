/*
 * Dialog button handler for WeiboAct_note that only cancels the dialog it was pressed on, which
 * also dismisses it.
 */
package cn.com.mm.weibo.ui;

import android.content.DialogInterface;

final class WeiboNoteDialogCancel implements DialogInterface.OnClickListener {
	final WeiboAct_note activity;
	WeiboNoteDialogCancel(final WeiboAct_note activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
     	dialog.cancel();
    }
}
