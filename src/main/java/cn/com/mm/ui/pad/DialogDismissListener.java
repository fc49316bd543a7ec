/*
 * Close button of the About dialog: dismisses the dialog given at construction.
 */
package cn.com.mm.ui.pad;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissListener implements
        View.OnClickListener
{
	final AboutDialogListener owner;

	private final AlertDialog dialog;

	DialogDismissListener(AboutDialogListener owner,
	        AlertDialog dialog)
	{
		super();
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		dialog.dismiss();
	}

}
