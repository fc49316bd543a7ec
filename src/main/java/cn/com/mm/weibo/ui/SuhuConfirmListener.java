/*
 * Confirm-button listener: finishes SUHUAuthorizationAct, then has it start its stored intent.
 */
package cn.com.mm.weibo.ui;

import android.view.View;

final class SuhuConfirmListener implements View.OnClickListener {

	final SUHUAuthorizationAct activity;

	SuhuConfirmListener(SUHUAuthorizationAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.startStoredIntent();
	}

}
