/*
 * Cancels from the authorization screen: the caller gets RESULT_CANCELED, and the screen closes
 * with the hold and out_to_bottom animations.
 */
package cn.com.mm.ui.daily.share;

import android.app.Activity;
import android.view.View;

import cn.com.mm.R;

/** Leaves the authorization without signing in. */
final class QqBackListener implements View.OnClickListener {
	final QQAuthorizationAct activity;

	QqBackListener(QQAuthorizationAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
		activity.overridePendingTransition(R.anim.hold, R.anim.out_to_bottom);
	}
}
