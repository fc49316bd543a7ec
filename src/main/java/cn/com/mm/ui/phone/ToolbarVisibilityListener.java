/*
 * Tap toggle for ScrollViewActivity's controls: showing leaves fullscreen and animates in the top
 * bar, pager and title, while hiding enters fullscreen and animates them out.
 */
package cn.com.mm.ui.phone;

import android.view.View;
import android.view.WindowManager;

import cn.com.mm.ui.phone.view.album.TapListener;

/**
 * 阅读页工具栏可见状态监听器
 * 
 */
final class ToolbarVisibilityListener implements TapListener {
	ToolbarVisibilityListener(ScrollViewActivity activity) {
		this.activity = activity;
	}

	public final void onToggle(boolean visible) {
		if (visible) {
			// clearFlags removes only the fullscreen flag, bringing back the status bar as the
			// bars slide in.
			activity.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.topBar.startAnimation(activity.slideInTop);
			activity.topBar.setVisibility(View.VISIBLE);
			activity.pager.startAnimation(activity.slideInBottom);
			activity.pager.setVisibility(View.VISIBLE);
			activity.titleView.startAnimation(activity.fadeIn);
			activity.titleView.setVisibility(View.VISIBLE);
		} else {
			// Passing the flag as both value and mask turns on FLAG_FULLSCREEN and leaves every
			// other window flag unchanged.
			activity.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.topBar.startAnimation(activity.slideOutTop);
			activity.topBar.setVisibility(View.GONE);
			activity.pager.startAnimation(activity.slideOutBottom);
			activity.pager.setVisibility(View.GONE);
			activity.titleView.startAnimation(activity.fadeOut);
			activity.titleView.setVisibility(View.GONE);
		}
	}

	final ScrollViewActivity activity;
}
