/*
 * Close-button listener that just finishes SUHUAuthorizationAct.
 */
package cn.com.mm.weibo.ui;

import android.view.View;

final class SuhuCloseListener implements View.OnClickListener {

	final SUHUAuthorizationAct activity;

	SuhuCloseListener(SUHUAuthorizationAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
