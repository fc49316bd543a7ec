/*
 * Close-button listener that just finishes SUHUAuthorizationAct_note.
 */
package cn.com.mm.weibo.ui;

import android.view.View;

final class SuhuNoteCloseListener implements View.OnClickListener {

	final SUHUAuthorizationAct_note activity;

	SuhuNoteCloseListener(SUHUAuthorizationAct_note activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
