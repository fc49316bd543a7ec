/*
 * Close button for PadTabAct; overridePendingTransition follows finish so the exit uses
 * identity-in and slide-out-to-bottom.
 */
package cn.com.mm.ui.pad;

import android.view.View;

import cn.com.mm.R;

final class TabCloseListener implements View.OnClickListener {
	final PadTabAct activity;

	TabCloseListener(PadTabAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.trans_identity, R.anim.slide_out_to_bottom);

	}

}
