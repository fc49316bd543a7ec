/*
 * Negative button of the dialog built by UpdateDialogTask; it only calls saveUpdateAlertDate on
 * the loader's activity.
 */
package cn.com.mm.ui.phone;

import android.content.DialogInterface;

/**
 * 取消版本更新监听器
 * 
 */
final class UpdateCancelListener implements DialogInterface.OnClickListener {

	final UpdateDialogTask owner;

	UpdateCancelListener(UpdateDialogTask owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.activity.saveUpdateAlertDate();
	}
}
