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
		public final void onScrollChanged(int l, int oldValue) {
			TranslateAnimation ta = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF,
					-(float) oldValue
							/ activity.loadingView.getMeasuredHeight(),
							Animation.RELATIVE_TO_SELF, -(float) l
							/ activity.loadingView.getMeasuredHeight());
			ta.setDuration(0);
			ta.setFillEnabled(true);
			ta.setFillBefore(true);
			ta.setFillAfter(true);
			activity.loadingView.setAnimation(ta);
		}
		private final EntryActivity activity;
	}
