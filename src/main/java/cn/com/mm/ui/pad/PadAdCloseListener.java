/*
 * Closes the ad screen with the card-flip closing animation; overridePendingTransition follows
 * finish so the transition applies to this exit.
 */
package cn.com.mm.ui.pad;

import android.view.View;

import cn.com.mm.R;

// 关闭广告页面
final class PadAdCloseListener implements View.OnClickListener {
	final PadAdAct activity;

	PadAdCloseListener(PadAdAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.card_flip_close_enter,
				R.anim.card_flip_close_exit);
	}
}
