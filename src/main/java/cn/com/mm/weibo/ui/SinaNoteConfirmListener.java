/*
 * Confirm-button listener: finishes SINAAuthorizationAct_note, then has it start the intent it
 * stored.
 */
package cn.com.mm.weibo.ui;

import android.view.View;

final class SinaNoteConfirmListener implements View.OnClickListener {
	
	final SINAAuthorizationAct_note noteActivity;

	SinaNoteConfirmListener(SINAAuthorizationAct_note activity) {
		this.noteActivity = activity;
	}

	@Override
	public void onClick(View v) {
		noteActivity.finish();
		noteActivity.startStoredIntent();
	}

}
