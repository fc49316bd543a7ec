package cn.com.mm.ui.daily.share;

import android.view.View;

/** Closes the page and opens the authorization anew, as the weibo screens' confirm button does. */
final class SinaConfirmListener implements View.OnClickListener {
	final SINAAuthorizationAct activity;

	SinaConfirmListener(SINAAuthorizationAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.launchOriginalIntent();
	}
}
