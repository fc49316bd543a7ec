/*
 * On the update dialog's negative button, records the alert date through
 * PadMainAct.saveUpdateAlertDate on the activity, which it reaches through the dialog runnable and
 * the check thread.
 */
package cn.com.mm.ui.pad;

import android.content.DialogInterface;

final class UpdateCancelClickListener implements DialogInterface.OnClickListener {
	final UpdateDialogRunnable owner;

	UpdateCancelClickListener(UpdateDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PadMainAct.saveUpdateAlertDate(owner.owner.activity);
	}
}
