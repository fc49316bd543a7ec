/*
 * Click handler that ends InstapaperLoginAct with RESULT_CANCELED and slides the screen out to the
 * right.
 */
package cn.com.mm.ui.daily.share;

import android.app.Activity;
import android.view.View;

import cn.com.mm.R;

final class CancelClickListener implements View.OnClickListener {
	final InstapaperLoginAct activity;
	
	CancelClickListener(InstapaperLoginAct theActivity) {
		this.activity = theActivity;
	}

	@Override
	public void onClick(View v) {
		// The result has to be set before finish, or the caller never receives it.
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
		activity.overridePendingTransition(R.anim.show_from_right_occur, R.anim.hide_to_right_anim);
	}
}
