/*
 * Confirm-button listener that finishes the QQAuthorizationAct it holds, then has that activity
 * start its stored intent.
 */
package cn.com.mm.weibo.ui;

import android.view.View;

final class QQConfirmListener implements View.OnClickListener {

	final QQAuthorizationAct qqActivity;

	QQConfirmListener(QQAuthorizationAct activity) {
		this.qqActivity = activity;
	}

	@Override
	public void onClick(View v) {
		qqActivity.finish();
		qqActivity.startStoredIntent();
	}

}
