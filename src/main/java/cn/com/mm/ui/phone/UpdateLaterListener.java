/*
 * Negative button of UpdateNoticeTask's dialog; it only passes the checking activity to
 * MainActivity_new.saveUpdateAlertTime.
 */
package cn.com.mm.ui.phone;

import android.content.DialogInterface;

/**
 * 忽略此次更新监听器
 * 
 */
final class UpdateLaterListener implements DialogInterface.OnClickListener {
	final UpdateNoticeTask owner;

	UpdateLaterListener(UpdateNoticeTask owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		MainActivity_new.saveUpdateAlertTime(owner.owner.activity);
	}

}
