/*
 * Receives the large bitmap requested by ZoomLoadTask and, if the user is still on the tapped
 * page, shows it in the activity's touchView at a position chosen from where the tap landed. Each
 * UI change is gated on position and pendingPosition both matching the group's pageIndex, so a
 * fling or page change made while loading leaves the view alone. The layout work runs under the
 * group's lock; afterwards the loading bar is hidden and the page's scale animation is cleared.
 */
package cn.com.mm.ui.pad.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AbsoluteLayout;

import cn.com.mm.callback.BitmapCallback;
import cn.com.mm.ui.pad.print.PadPrintEntryAct;

final class ImageLoadCallback2 implements
		BitmapCallback {
	final ZoomLoadTask parent;

	private final int position;

	/**
	 * Offsets of the tap from the view centre, as computed in ZoomLoadTask; their sign picks which
	 * edge of the bitmap is aligned.
	 */
	private final float offsetX;

	private final float offsetY;

	/**
	 * Raw screen coordinates of the tap, used to detect the central bands.
	 */
	private final float touchX;

	private final float touchY;

	ImageLoadCallback2(ZoomLoadTask postTask,
			int position, float offX, float offY, float x, float y) {
		this.parent = postTask;
		this.position = position;
		this.offsetX = offX;
		this.offsetY = offY;
		this.touchX = x;
		this.touchY = y;
	}

	@Override
	public final void onBitmapSaved(Bitmap bitmap, String path) {
		if ((bitmap != null) && (!bitmap.isRecycled())) {
			synchronized (parent.tapTask.gestureHandler.entryGroup.lock) {
				if ((position == parent.tapTask.gestureHandler.entryGroup.pageIndex)
						&& (MazEntryViewGroup.pendingPosition == parent.tapTask.gestureHandler.entryGroup.pageIndex)) {
					BitmapDrawable drawable = new BitmapDrawable(bitmap);
					if ((position == parent.tapTask.gestureHandler.entryGroup.pageIndex)
							&& (MazEntryViewGroup.pendingPosition == parent.tapTask.gestureHandler.entryGroup.pageIndex))
						PadPrintEntryAct.touchView
								.setBackgroundDrawable(drawable);
					// Taps left of or above centre give a positive value, clamped to 0 to align
					// the bitmap's left or top edge; taps right of or below centre align its right
					// or bottom edge instead. E.g. viewWidth 800, bitmap width 1250, tap at x 700:
					// offsetX 300 gives offX -450.
					int offX = (int) -offsetX;
					int offY = (int) -offsetY;
					if (offX > 0)
						offX = 0;
					if (offY > 0)
						offY = 0;
					if (offX < 0)
						offX = -(int) (bitmap.getWidth() - parent.tapTask.gestureHandler.entryGroup.viewWidth);
					if (offY < 0)
						offY = -(int) (bitmap.getHeight() - parent.tapTask.gestureHandler.entryGroup.viewHeight);
					// A tap in the middle third of the width overrides this and centres the
					// bitmap; with the same sizes, x 500 gives offX -225.
					if ((touchX > parent.tapTask.gestureHandler.entryGroup.viewWidth / 3.0F)
							&& (touchX < 2.0F * parent.tapTask.gestureHandler.entryGroup.viewWidth / 3.0F))
						offX = -(int) ((bitmap.getWidth() - parent.tapTask.gestureHandler.entryGroup.viewWidth) / 2.0F);
					// Vertically the centring band runs from 2/5 to 4/5 of the view height.
					if ((touchY > 2.0F * parent.tapTask.gestureHandler.entryGroup.viewHeight / 5.0F)
							&& (touchY < 4.0F * parent.tapTask.gestureHandler.entryGroup.viewHeight / 5.0F))
						offY = -(int) ((bitmap.getHeight() - parent.tapTask.gestureHandler.entryGroup.viewHeight) / 2.0F);
					PadPrintEntryAct.touchView
							.setLayoutParams(new AbsoluteLayout.LayoutParams(
									bitmap.getWidth(), bitmap.getHeight(), offX,
									offY));
					if ((position == parent.tapTask.gestureHandler.entryGroup.pageIndex)
							&& (MazEntryViewGroup.pendingPosition == parent.tapTask.gestureHandler.entryGroup.pageIndex))
						PadPrintEntryAct.touchView.setVisibility(View.VISIBLE);
				}
			}
			if ((position == parent.tapTask.gestureHandler.entryGroup.pageIndex)
					&& (MazEntryViewGroup.pendingPosition == parent.tapTask.gestureHandler.entryGroup.pageIndex))
				PadPrintEntryAct.thumbLoadingBar.setVisibility(View.INVISIBLE);
		} else {
			// A null or recycled bitmap hides the loading bar regardless of the current page.
			PadPrintEntryAct.thumbLoadingBar.setVisibility(View.INVISIBLE);
		}
		// Removing the fill-after scale animation returns the page child to normal size now that
		// touchView shows the large bitmap.
		if ((position == parent.tapTask.gestureHandler.entryGroup.pageIndex)
				&& (MazEntryViewGroup.pendingPosition == parent.tapTask.gestureHandler.entryGroup.pageIndex)
				&& (parent.tapTask.gestureHandler.entryGroup.getChildAt(parent.tapTask.gestureHandler.entryGroup.pageIndex) != null))
			parent.tapTask.gestureHandler.entryGroup.getChildAt(
					parent.tapTask.gestureHandler.entryGroup.pageIndex)
					.clearAnimation();
		System.gc();
		System.runFinalization();
	}
}
