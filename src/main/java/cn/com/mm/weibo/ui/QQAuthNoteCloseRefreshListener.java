/*
 * Click handler that finishes the note authorization activity and then calls its
 * launchSavedIntent, so the saved intent is started while this screen is finishing.
 */
package cn.com.mm.weibo.ui;

import android.view.View;

final class QQAuthNoteCloseRefreshListener implements View.OnClickListener {
	final QQAuthorizationAct_note activity;
	QQAuthNoteCloseRefreshListener(final QQAuthorizationAct_note activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(final View v) {
		 activity.finish();
		 activity.launchSavedIntent();
	}
}
