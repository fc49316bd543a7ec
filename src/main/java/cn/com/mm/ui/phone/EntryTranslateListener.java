/*
 * Keeps EntryActivity's loading view moving with scrolling: each scroll change builds a
 * zero-duration translate animation from the old to the new offset, given as fractions of the
 * view's own measured height.
 */
package cn.com.mm.ui.phone;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.com.mm.ui.phone.view.album.ScrollChangeListener;

/**
 * 添加滚动时的图片效果
 * 
 */
final class EntryTranslateListener implements ScrollChangeListener {
		EntryTranslateListener(EntryActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onScrollChanged(int scrollY, int oldScrollY) {
			// Vertical offsets are relative to the view's height, so scrollY 150 on a
			// 300-pixel-tall view yields -0.5 and shifts the view up by half its height.
			TranslateAnimation translation = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF,
					-(float) oldScrollY
							/ activity.loadingView.getMeasuredHeight(),
							Animation.RELATIVE_TO_SELF, -(float) scrollY
							/ activity.loadingView.getMeasuredHeight());
			translation.setDuration(0);
			translation.setFillEnabled(true);
			translation.setFillBefore(true);
			translation.setFillAfter(true);
			activity.loadingView.setAnimation(translation);
		}
		private final EntryActivity activity;
	}
