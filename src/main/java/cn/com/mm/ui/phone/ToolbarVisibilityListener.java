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
			activity.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.topBar.startAnimation(activity.topBarShowAnim);
			activity.topBar.setVisibility(View.VISIBLE);
			activity.pager.startAnimation(activity.pagerShowAnim);
			activity.pager.setVisibility(View.VISIBLE);
			activity.titleView.startAnimation(activity.titleShowAnim);
			activity.titleView.setVisibility(View.VISIBLE);
		} else {
			activity.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.topBar.startAnimation(activity.topBarHideAnim);
			activity.topBar.setVisibility(View.GONE);
			activity.pager.startAnimation(activity.pagerHideAnim);
			activity.pager.setVisibility(View.GONE);
			activity.titleView.startAnimation(activity.titleHideAnim);
			activity.titleView.setVisibility(View.GONE);
		}
	}

	final ScrollViewActivity activity;
}
