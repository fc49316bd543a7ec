/*
 * Click handler that finishes the given authorization activity and does nothing else.
 */
package cn.com.mm.weibo.ui;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	CloseClickListener(SINAAuthorizationAct sinaAuthorizationAct) {
		this.activity = sinaAuthorizationAct;
	}

	final SINAAuthorizationAct activity;

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
