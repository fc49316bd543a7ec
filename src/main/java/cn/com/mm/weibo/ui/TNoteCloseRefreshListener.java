/*
 * Click handler that finishes TAuthorizationAct_note and then calls launchSavedIntent, in that
 * order.
 */
package cn.com.mm.weibo.ui;

import android.view.View;

final class TNoteCloseRefreshListener implements View.OnClickListener {
	final TAuthorizationAct_note activity;
	TNoteCloseRefreshListener(final TAuthorizationAct_note activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(final View v) {
		 activity.finish();
		 activity.launchSavedIntent();
	}
}
