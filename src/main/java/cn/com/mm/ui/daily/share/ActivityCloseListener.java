/*
 * Click handler that closes an InnerWebViewActivity with a custom exit animation.
 */
package cn.com.mm.ui.daily.share;

import android.view.View;

import cn.com.mm.R;

final class ActivityCloseListener implements View.OnClickListener {
	final InnerWebViewActivity activity;

	ActivityCloseListener(InnerWebViewActivity innerWebViewActivity) {
		activity = innerWebViewActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		// Called right after finish so this pair of animations replaces the default exit
		// transition.
		activity.overridePendingTransition(R.anim.show_from_right_occur, R.anim.show_from_left_occur);
	}
}
