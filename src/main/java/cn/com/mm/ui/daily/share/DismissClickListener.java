/*
 * Click handler that dismisses InstapaperLoginAct with RESULT_CANCELED and the same slide-to-right
 * exit animation.
 */
package cn.com.mm.ui.daily.share;

import android.app.Activity;
import android.view.View;

import cn.com.mm.R;

final class DismissClickListener implements View.OnClickListener {
	final InstapaperLoginAct activity;

	DismissClickListener(InstapaperLoginAct theActivity) {
		this.activity = theActivity;
	}

	@Override
	public void onClick(View v) {
		// Set before finish so the cancelled result still reaches the caller.
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
		activity.overridePendingTransition(R.anim.show_from_right_occur, R.anim.hide_to_right_anim);
	}
}
