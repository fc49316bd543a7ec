/*
 * Full-screen photo pager whose children sit side by side, one page width plus a spacing gap
 * apart, with a Scroller animating between them and MyViewGroupGestureListener turning drags,
 * flings, double taps and single taps into scrolling, page moves, zoom and control toggles.
 * Bitmaps are loaded per page by BitmapLoadTask on a three-thread pool and shown by BitmapShowTask
 * through the handler, both using a static synchronized map from image path to SoftReference of
 * Bitmap shared by every instance. Views are found by findViewWithTag with the item's path, and
 * until setItems is called loads and double taps do nothing.
 */
package cn.com.mm.ui.phone.view.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import cn.com.mm.R;
import cn.com.mm.bean.ImageItem;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyViewGroup extends ViewGroup {
	private Scroller scroller;
	private GestureDetector gestureDetector;
	int currentPage;
	int pageSpacing;
	List items;
	private ExecutorService executor;
	private PageSelectListener pageSelectListener;
	TapListener tapListener;
	/**
	 * Values are SoftReference objects wrapping Bitmaps, so the collector may clear a bitmap under
	 * memory pressure and readers test get() for null.
	 */
	public static Map bitmapCache;
	Handler handler;
	float screenWidth;
	float screenHeight;
	/**
	 * Set by a fling so the next ACTION_UP skips its nearest-page snap; reset on every ACTION_UP.
	 */
	boolean suppressScroll;
	/**
	 * Working matrix for the zoomed image, reset from baseMatrix on each zoom-in before the zoom
	 * scale is applied.
	 */
	Matrix matrix;
	/**
	 * Fit-to-view matrix computed from the current bitmap on double tap.
	 */
	Matrix baseMatrix;
	Bitmap placeholder;
	private boolean paused;
	/**
	 * True while the current page shows the double-tap zoom; resetZoom and a second double tap
	 * clear it.
	 */
	boolean zoomed;
	/**
	 * Passed to the TapListener before each single-tap flip; starts true.
	 */
	boolean controlsVisible;

	static {
		bitmapCache = Collections.synchronizedMap(new HashMap());
	}

	public MyViewGroup(Context context) {
		super(context);
		executor = Executors.newFixedThreadPool(3);
		handler = new Handler();
		zoomScale = 2;
		matrix = new Matrix();
		baseMatrix = new Matrix();
		paused = false;
		zoomed = false;
		controlsVisible = true;
		init(context);
	}

	public MyViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		executor = Executors.newFixedThreadPool(3);
		handler = new Handler();
		zoomScale = 2;
		matrix = new Matrix();
		baseMatrix = new Matrix();
		paused = false;
		zoomed = false;
		controlsVisible = true;
		placeholder = BitmapFactory.decodeResource(getResources(), R.drawable.album_img);
		init(context);
	}

	public MyViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		executor = Executors.newFixedThreadPool(3);
		handler = new Handler();
		zoomScale = 2;
		matrix = new Matrix();
		baseMatrix = new Matrix();
		paused = false;
		zoomed = false;
		controlsVisible = true;
		// This constructor and the two-argument one decode the placeholder. The one-argument
		// constructor leaves it null, and every use checks for null first.
		placeholder = BitmapFactory.decodeResource(getResources(), R.drawable.album_img);
		init(context);
	}

	private void init(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		pageSpacing = (int) (30 * dm.density);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(new MyViewGroupGestureListener(this, context));
	}

	/**
	 * Queues loads for the current page and the next one; BitmapLoadTask ignores an index past the
	 * end, so on the last page only it loads.
	 */
	public final void loadCurrentPages() {
		loadPageAsync(currentPage);
		loadPageAsync(currentPage + 1);
	}

	public final void loadPageAsync(int which) {
		// A shut down pool cannot run tasks, so a new three-thread pool takes its place.
		if (executor.isShutdown()) {
			executor = Executors.newFixedThreadPool(3);
		}
		// Each call queues its own task, so up to three pages load in parallel.
		executor.execute(new BitmapLoadTask(this, which));
	}

	public final void scrollToPage(int to, boolean... noAnimation) {
		// Focus held by the page being left is cleared so it does not stay on an off-screen child.
		if (getFocusedChild() != null && to != currentPage && getFocusedChild() == getChildAt(currentPage)) {
			getFocusedChild().clearFocus();
		}
		// Page i starts at i times (width + spacing); e.g. width 720 and spacing 60 put page 3 at
		// x 2340.
		int newX = to * (getWidth() + pageSpacing);
		int delta = newX - getScrollX();
		// Any noAnimation argument makes the jump instant; otherwise 2 ms per pixel, so 780 px
		// animates for 1560 ms.
		int duration = (noAnimation.length != 0 ? 0 : Math.abs(delta) * 2);
		scroller.startScroll(getScrollX(), 0, delta, 0, duration);
		invalidate();
		// currentPage is set before the animation finishes, and the listener hears of it right
		// away, including the snap done after layout.
		currentPage = to;
		if (pageSelectListener != null) {
			pageSelectListener.onPageSelected(currentPage);
		}
	}

	public final void setPageSelectListener(PageSelectListener listener) {
		pageSelectListener = listener;
	}

	public final void setTapListener(TapListener listener) {
		tapListener = listener;
	}

	public final void setItems(List list) {
		items = list;
	}

	public final void pause() {
		paused = true;
	}

	/**
	 * Null items or an out-of-range index return early without touching zoomed.
	 */
	public final void resetZoom(int which) {
		if (items == null || which >= items.size()) {
			return;
		}
		if (which < 0) {
			return;
		}
		ImageItem item = (ImageItem) items.get(which);
		ImageView view = (ImageView) findViewWithTag(item.getPath());
		// CENTER_INSIDE marks a page that shows the placeholder after eviction and keeps its scale
		// type; any other page goes back to FIT_CENTER, dropping a MATRIX zoom.
		if (view.getScaleType() != android.widget.ImageView.ScaleType.CENTER_INSIDE) {
		view.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
		}
		zoomed = false;
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Queued loads still finish but no new ones are accepted; loadPageAsync creates a new pool
		// if the view is used again.
		executor.shutdown();
	}

	/**
	 * While the Scroller is running, each frame moves the content to its current x and asks for
	 * another frame.
	 */
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	/**
	 * Each child is shown and placed at its page offset with the group's full size; a size change
	 * then snaps to currentPage without animation so the offset fits the new width.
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
		if (changed) {
			scrollToPage(currentPage, true);
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (!suppressScroll) {
				// Nearest page by rounding: half a step is added before integer division; with
				// step 780, scrollX 400 gives (400 + 390) / 780 = 1 and scrollX 380 gives 0.
				int whichPage = (getScrollX() + (getWidth() + pageSpacing) / 2) / (getWidth() + pageSpacing);
				scrollToPage(whichPage, new boolean[0]);
			}
			suppressScroll = false;
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	/**
	 * Factor for the double-tap zoom, 2 from every constructor, applied around the tap point.
	 */
	int zoomScale;
}
