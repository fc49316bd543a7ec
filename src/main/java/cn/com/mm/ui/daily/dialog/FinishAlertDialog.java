/*
 * Dialog that finishes its host Activity when it is detached from the window, unless keepOpen was
 * set first; the context passed in must be an Activity or the cast throws.
 */
package cn.com.mm.ui.daily.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.io.File;

public final class FinishAlertDialog extends AlertDialog {
	private Context context;
	public File file = null;
	public boolean dismissed = false;
	public boolean keepOpen = false;

	public FinishAlertDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected final void onStop() {
		super.onStop();
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Dismiss and cancel both detach the dialog, so keepOpen must be set to true before
		// closing it if the Activity should stay.
		if (!this.keepOpen) {
			Activity finishActivity = (Activity) this.context;
			finishActivity.finish();
		}
	}
}
