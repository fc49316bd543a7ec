/*
 * Click handler that closes the note authorization screen by finishing its TAuthorizationAct_note
 * activity.
 */
package cn.com.mm.weibo.ui;

import android.view.View;

final class TNoteCloseListener implements View.OnClickListener {
	final TAuthorizationAct_note activity;
	TNoteCloseListener(final TAuthorizationAct_note activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(final View v) {
		activity.finish();
	}
}
