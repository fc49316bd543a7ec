/*
 * Back-button handler for ScrollViewActivity; overridePendingTransition is called right after
 * finish so the fade animation replaces the default exit transition.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.R;

import android.view.View;

/**
 * 阅读页回退监听器
 * 
 */
final class ScrollBackClickListener implements View.OnClickListener {
	final ScrollViewActivity activity;

	ScrollBackClickListener(ScrollViewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.finish();
		activity.overridePendingTransition(R.anim.fade, R.anim.hold);	
	}
}
