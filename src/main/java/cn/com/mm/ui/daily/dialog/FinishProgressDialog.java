/*
 * Progress dialog that finishes its host Activity on detach, but only after a caller has set
 * dismissed to true and left keepOpen false.
 */
package cn.com.mm.ui.daily.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public final class FinishProgressDialog extends ProgressDialog {
	private Context context;
	public boolean dismissed = false;
	public boolean keepOpen = false;

	public FinishProgressDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Both flags are checked on each detach; while dismissed is still false, detaching leaves
		// the Activity running.
		if (this.dismissed && !this.keepOpen) {
			Activity finishActivity = (Activity) this.context;
			finishActivity.finish();
		}
	}
}
