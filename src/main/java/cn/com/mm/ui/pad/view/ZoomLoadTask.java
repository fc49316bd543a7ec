/*
 * Starts the double-tap zoom: shows the loading bar, plays a scale animation on the current page
 * around the tapped point, and asks the group's imageLoader for the page's large image with an
 * ImageLoadCallback2 that later shows the full bitmap over the animated page. The tap offsets from
 * the view centre computed here travel to that callback to choose where the bitmap is placed.
 */
package cn.com.mm.ui.pad.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import cn.com.mm.ui.pad.print.PadPrintEntryAct;

final class ZoomLoadTask implements Runnable {
	final TapPostTask tapTask;

	private final MotionEvent event;

	private final int position;

	ZoomLoadTask(TapPostTask postTask,
			MotionEvent event, int position) {
		this.tapTask = postTask;
		this.event = event;
		this.position = position;
	}

	@Override
	public final void run() {
		PadPrintEntryAct.thumbLoadingBar.setVisibility(View.VISIBLE);

		// The URL comes from the current pageIndex rather than the stored position; the callback
		// compares the two before showing anything.
		String largeUrl = tapTask.gestureHandler.entryGroup.pages.get(
				tapTask.gestureHandler.entryGroup.pageIndex)
				.largeUrl;
		float rawX = event.getRawX();
		float rawY = event.getRawY();
		float viewHalfWidth = tapTask.gestureHandler.entryGroup.viewWidth / 2.0F;
		float viewHalfHeight = tapTask.gestureHandler.entryGroup.viewHeight / 2.0F;
		float offsetX = rawX - viewHalfWidth;
		float offsetY = rawY - viewHalfHeight;
		// Pivot fractions map the tap onto the child: e.g. viewWidth 800 and rawX 600 give offsetX
		// 200 and pivotX 0.75.
		float pivotX = 0.5F + offsetX / tapTask.gestureHandler.entryGroup.viewWidth;
		float pivotY = 0.5F + offsetY / tapTask.gestureHandler.entryGroup.viewHeight;

		if (tapTask.gestureHandler.entryGroup
				.getChildAt(tapTask.gestureHandler.entryGroup.pageIndex) != null) {
			// Scales from 1 to 1.5625 over 300 ms; fill-after keeps the page enlarged until its
			// animation is cleared, as ImageLoadCallback2 or a fling does.
			tapTask.gestureHandler.entryGroup.zoomAnimation = new ScaleAnimation(
					1.0F, 1.5625F, 1.0F, 1.5625F, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
			tapTask.gestureHandler.entryGroup.zoomAnimation.setDuration(300L);
			tapTask.gestureHandler.entryGroup.zoomAnimation.setFillEnabled(true);
			tapTask.gestureHandler.entryGroup.zoomAnimation.setFillAfter(true);
			tapTask.gestureHandler.entryGroup
					.getChildAt(tapTask.gestureHandler.entryGroup.pageIndex).setAnimation(
							tapTask.gestureHandler.entryGroup.zoomAnimation);
			tapTask.gestureHandler.entryGroup.zoomAnimation.startNow();
		}
		if ((tapTask.gestureHandler.entryGroup.currentBitmap != null)
				&& (!tapTask.gestureHandler.entryGroup.currentBitmap
						.isRecycled())) {
			tapTask.gestureHandler.entryGroup.currentBitmap = null;
			System.gc();
			System.runFinalization();
		}
		// Clears leftover animations on every other page so only the current page stays enlarged.
		for (int index = 0; index < tapTask.gestureHandler.entryGroup.pages
				.size(); index++)
			if ((index != tapTask.gestureHandler.entryGroup.pageIndex)
					&& (tapTask.gestureHandler.entryGroup.getChildAt(index) != null))
				tapTask.gestureHandler.entryGroup.getChildAt(index)
						.clearAnimation();
		tapTask.gestureHandler.entryGroup.getContext();
		// Whatever preloadBitmap returns becomes the group's currentBitmap.
		tapTask.gestureHandler.entryGroup.currentBitmap = tapTask.gestureHandler.entryGroup.imageLoader
				.preloadBitmap(largeUrl, new ImageLoadCallback2(this, position,
						offsetX, offsetY, rawX, rawY), new boolean[0]);
	}
}
