/*
 * Dialog button listener that only cancels the dialog it belongs to; the stored activity reference
 * is never read by onClick.
 */
package cn.com.mm.ui.phone;

import android.content.DialogInterface;

/**
 * 普通对话框取消监听器
 * 
 */
final class DialogCancelListener implements DialogInterface.OnClickListener {
	DialogCancelListener(MainActivity_new activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

	final MainActivity_new activity;
}
