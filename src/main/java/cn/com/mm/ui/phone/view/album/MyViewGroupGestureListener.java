/*
 * Gesture handling for MyViewGroup: drags scroll the content, flings move one page and queue
 * loading of the page beyond it, a double tap toggles a matrix zoom on the current image, and a
 * confirmed single tap toggles the caller's controls. Each page-moving fling resets zoom on the
 * page being left and sets suppressScroll so the group's ACTION_UP does not snap again.
 */
package cn.com.mm.ui.phone.view.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import cn.com.mm.bean.ImageItem;

import java.lang.ref.SoftReference;

final class MyViewGroupGestureListener extends GestureDetector.SimpleOnGestureListener {

	final MyViewGroup group;

	MyViewGroupGestureListener(MyViewGroup group, Context context) {
		this.group = group;
		this.context = context;
	}

	/**
	 * MyViewGroup ignores what the detector returns, so this false does not stop later callbacks.
	 */
	public final boolean onDown(MotionEvent event) {
		return false;
	}

	public final void onLongPress(MotionEvent event) {
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Flings slower than the platform's scaled minimum velocity are ignored and left to the
		// ACTION_UP snap.
		if (Math.abs(velocityX) > (float) ViewConfiguration.get(context).getScaledMinimumFlingVelocity()) {
			// Positive velocityX, a rightward finger, goes back a page.
			if (velocityX > 0.0F && group.currentPage > 0) {
				group.suppressScroll = true;
				group.resetZoom(group.currentPage);
				// Asks for the page two back, one beyond the destination; from page 1 that is -1,
				// which BitmapLoadTask ignores.
				group.loadPageAsync(group.currentPage - 2);
				group.scrollToPage(group.currentPage - 1, new boolean[0]);
			} else if (velocityX < 0.0F && group.currentPage < group.getChildCount() - 1) {
				group.suppressScroll = true;
				group.resetZoom(group.currentPage);
				// Example: from page 4 this queues page 6 while scrolling to page 5.
				group.loadPageAsync(group.currentPage + 2);
				group.scrollToPage(group.currentPage + 1, new boolean[0]);
			}
		}
		return true;
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Positive distanceX scrolls toward later pages until currentPage is the last child;
		// negative distanceX only while scrollX is above zero.
		if (distanceX > 0.0F && group.currentPage < group.getChildCount() - 1 || distanceX < 0.0F && group.getScrollX() > 0) {
			group.scrollBy((int) distanceX, 0);
		}
		return true;
	}

	public final void onShowPress(MotionEvent event) {
	}

	public final boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	public final boolean onDoubleTap(MotionEvent event) {
		// Without items nothing is zoomed, but the tap is still consumed.
		if (group.items == null || group.items.isEmpty()) {
			return true;
		}
		ImageItem item = (ImageItem) group.items.get(group.currentPage);
		String key = item.getPath();
		ImageView view = (ImageView) group.findViewWithTag(key);
		// Zooms in only when not zoomed and the view exists; otherwise the view returns to
		// FIT_CENTER and zoomed is cleared.
		if (!(group.zoomed) && view != null) {
			view.setScaleType(android.widget.ImageView.ScaleType.MATRIX);

			// Zooming needs the cached bitmap's size; with no live bitmap, zoomed stays false.
			SoftReference ref = (SoftReference) MyViewGroup.bitmapCache.get(key);
			Bitmap bitmap = null;
			if (ref != null) {
				bitmap = (Bitmap) ref.get();
			}
			if (bitmap != null && !bitmap.isRecycled()) {
				// matrix that fits the bitmap into the view, centered
				FitMatrixResult result = null;
				if (bitmap != null && !bitmap.isRecycled()) {
					Matrix matrix = new Matrix();
					float bitmapWidth = bitmap.getWidth();
					float bitmapHeight = bitmap.getHeight();
					float displayWidth = group.getWidth();
					float displayHeight = group.getHeight();
					float scale;
					float translateY;
					float translateX;
					// The smaller ratio wins so the whole bitmap fits; a 1000x500 bitmap in a
					// 500x800 group gives scale 0.5 and translateY (800 - 250) / 2 = 275.
					if (displayWidth / bitmapWidth < displayHeight / bitmapHeight) {
						scale = displayWidth / bitmapWidth;
						translateY = (displayHeight - scale * bitmapHeight) / 2.0F;
						translateX = 0.0F;
						// displayHeight becomes the fitted image height, 250 in that example, and
						// goes into the result with the other sizes.
						displayHeight = (bitmapHeight / bitmapWidth) * displayWidth;
					} else {
						scale = displayHeight / bitmapHeight;
						translateX = (displayWidth - scale * bitmapWidth) / 2.0F;
						translateY = 0.0F;
						displayWidth = (bitmapWidth / bitmapHeight) * displayHeight;
					}
					// Scaling comes before translation so the centering offset is in view pixels.
					matrix.postScale(scale, scale);
					matrix.postTranslate(translateX, translateY);
					result = new FitMatrixResult(displayWidth, displayHeight, bitmapWidth, bitmapHeight, matrix);
				}
				if (result != null) {
					group.baseMatrix = result.getMatrix();
					group.matrix.set(group.baseMatrix);
				}
				// The zoom goes on top of the fitted matrix with the tap as pivot, so the tapped
				// point stays in place.
				group.matrix.postScale(group.zoomScale, group.zoomScale, event.getX(), event.getY());
				view.setImageMatrix(group.matrix);
				group.zoomed = true;
			}
		} else {
			if (view != null) {
				view.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
			}
			group.zoomed = false;
		}
		return true;
	}

	public final boolean onSingleTapConfirmed(MotionEvent event) {
		// The listener gets the state before the flip; with no listener, controlsVisible stays
		// unchanged.
		if (group.tapListener != null) {
			group.tapListener.onToggle(group.controlsVisible);
			group.controlsVisible = !group.controlsVisible;
		}
		return true;
	}

	private final Context context;
}
