/*
 * Horizontal pager that lays its children side by side, one page width plus a spacing gap apart,
 * and scrolls between them with a Scroller. Touches feed a GestureDetector driven by
 * ImageGroupGestureListener, which drags the content and flings to adjacent pages; on finger lift
 * the nearest page is snapped to unless a fling already chose one. Flings also queue an
 * ImageLoadTask on a three-thread pool that fills a static path-to-bitmap map shared by all
 * instances.
 */
package cn.com.mm.ui.phone.view.album;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageGroup extends ViewGroup {
	private Scroller scroller;
	private GestureDetector gestureDetector;
	int currentPage;
	int pageSpacing;
	List items;
	public ExecutorService executor;
	private PageChangeListener pageChangeListener;
	/**
	 * Maps image path straight to Bitmap; ImageLoadTask holds this map's monitor around each
	 * access.
	 */
	public static Map bitmapCache;
	Handler handler;
	float screenWidth;
	float screenHeight;
	/**
	 * Set by a fling so the following ACTION_UP does not snap again; cleared on each ACTION_UP.
	 */
	boolean suppressScroll;

	static {
		bitmapCache = new HashMap();
	}

	public ImageGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		executor = Executors.newFixedThreadPool(3);
		handler = new Handler();
		init(context);
	}

	public ImageGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		executor = Executors.newFixedThreadPool(3);
		handler = new Handler();
		init(context);
	}

	private void init(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		// Gap of 30 density-independent pixels, e.g. 45 px at density 1.5.
		pageSpacing = (int) (30 * dm.density);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(new ImageGroupGestureListener(this, context));
	}

	/**
	 * A terminated pool is replaced with a fresh three-thread pool before the load task is queued.
	 */
	public final void preload(int to, boolean forward) {
		if (executor.isTerminated()) {
			executor = Executors.newFixedThreadPool(3);
		}
		executor.execute(new ImageLoadTask(this, to, forward));
	}

	public final void scrollToPage(int to, boolean... noAnimation) {
		if (getFocusedChild() != null && to != currentPage && getFocusedChild() == getChildAt(currentPage)) {
			getFocusedChild().clearFocus();
		}
		// Page i starts at i times (width + spacing); e.g. width 480 and spacing 45 put page 2 at
		// x 1050.
		int newX = to * (getWidth() + pageSpacing);
		int delta = newX - getScrollX();
		// Any noAnimation argument makes the jump instant; otherwise the Scroller runs 2 ms per
		// pixel, so 1050 px takes 2100 ms.
		int duration = (noAnimation.length != 0 ? 0 : Math.abs(delta) * 2);
		scroller.startScroll(getScrollX(), 0, delta, 0, duration);
		invalidate();
		// currentPage changes at once, before the animation ends, so a later fling counts from the
		// target page.
		currentPage = to;
		if (pageChangeListener != null) {
		}
	}

	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	/**
	 * Each child is made visible and placed at its page offset with the group's full width and
	 * height.
	 */
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		for (int i = 0; i < getChildCount(); i++) {
			View childView = getChildAt(i);
			childView.setVisibility(View.VISIBLE);
			int childWidth = right - left;
			int childHeight = bottom - top;
			childView.measure(childWidth, childHeight);
			childView.layout(i * (getWidth() + pageSpacing), 0, (getWidth() + pageSpacing) * i + getWidth(), getHeight());
		}
		// After a size change the scroll snaps to currentPage without animation so the page lines
		// up with the new width.
		if (changed) {
			scrollToPage(currentPage, true);
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (!suppressScroll) {
				// Rounds to the nearest page by adding half a step before integer division; with
				// step 525, scrollX 300 gives (300 + 262) / 525 = 1.
				int whichPage = (getScrollX() + (getWidth() + pageSpacing) / 2) / (getWidth() + pageSpacing);
				scrollToPage(whichPage, new boolean[0]);
			}
			suppressScroll = false;
			break;
		}
		// Returning true keeps the rest of each gesture coming to this view.
		return true;
	}
}
