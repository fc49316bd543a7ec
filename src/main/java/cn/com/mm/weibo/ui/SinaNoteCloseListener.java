/*
 * Close-button listener that finishes SINAAuthorizationAct_note and starts nothing else.
 */
package cn.com.mm.weibo.ui;

import android.view.View;

final class SinaNoteCloseListener implements View.OnClickListener {
	
	final SINAAuthorizationAct_note noteActivity;

	SinaNoteCloseListener(SINAAuthorizationAct_note activity) {
		this.noteActivity = activity;
	}

	@Override
	public void onClick(View v) {
		noteActivity.finish();
	}

}
