/*
 * Click handler that finishes the authorization activity and then calls its startStoredIntent, in
 * that order.
 */
package cn.com.mm.weibo.ui;

import android.view.View;

final class CloseAndResetClickListener implements View.OnClickListener {
	CloseAndResetClickListener(SINAAuthorizationAct sinaAuthorizationAct) {
		this.activity = sinaAuthorizationAct;
	}

	final SINAAuthorizationAct activity;

	@Override
	public final void onClick(View v) {
		this.activity.finish();
		this.activity.startStoredIntent();
	}

}
