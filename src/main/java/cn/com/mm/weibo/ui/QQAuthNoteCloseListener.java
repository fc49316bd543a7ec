/*
 * Click handler that closes the note authorization screen by finishing the QQAuthorizationAct_note
 * activity it holds.
 */
package cn.com.mm.weibo.ui;

import android.view.View;

final class QQAuthNoteCloseListener implements View.OnClickListener {
	final QQAuthorizationAct_note activity;
	QQAuthNoteCloseListener(final QQAuthorizationAct_note activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(final View v) {
		activity.finish();
	}
}
