/*
 * Close button for PadEntryAct; overridePendingTransition is called right after finish so the exit
 * uses identity-in and slide-out-to-bottom.
 */
package cn.com.mm.ui.pad;

import android.view.View;

import cn.com.mm.R;

final class EntryCloseListener implements View.OnClickListener {
	final PadEntryAct activity;

	EntryCloseListener(PadEntryAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.trans_identity, R.anim.slide_out_to_bottom);

	}

}
