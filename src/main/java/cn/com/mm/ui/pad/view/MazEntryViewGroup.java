package cn.com.mm.ui.pad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;

import cn.com.mm.bean.ImageItem2;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.ui.pad.print.PadPrintEntryAct;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pages of a print issue side by side, one child ImageView per page, tagged with
 * toTag(page.largeUrl). A fling pages, a drag moves between pages, a double tap zooms the page
 * (GestureHandler) and a single tap toggles the reader's bars (MessageTimerTask). Page images
 * load on executor (LoadPageTask); pages far from the current one go back to the placeholder.
 */
public class MazEntryViewGroup extends ViewGroup {
	/** The page a pending double-tap zoom belongs to; -1 once a fling cancels it. */
	static int pendingPosition = -1;
	/** Set by a double tap so the single-tap timer leaves the bars alone; MessageTimerTask2 clears it. */
	static boolean timerPaused;
	/** Page position to its loaded bitmap. */
	public static Map<Integer, Bitmap> bitmapCache = Collections.synchronizedMap(new HashMap<Integer, Bitmap>());
	/** Takes the timers' messages (1: toggle the bars, 2: end the pause) on the UI thread. */
	static Handler messageHandler;

	List<ImageItem2> pages;
	public int pageIndex;
	public ExecutorService executor = Executors.newFixedThreadPool(3);
	final Handler handler = new Handler();
	final Object lock = new Object();
	float viewWidth;
	float viewHeight;
	ScaleAnimation zoomAnimation;
	Bitmap currentBitmap;
	public Bitmap pageBitmap;
	final ImageLoader imageLoader = new ImageLoader();
	boolean barVisible = true;
	ViewMarker viewMarker;
	private final GestureDetector gestureDetector;

	public MazEntryViewGroup(Context context) {
		this(context, null);
	}

	public MazEntryViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		messageHandler = new MazEntryHandler();
		gestureDetector = new GestureDetector(context, new GestureHandler(this, context));
	}

	/** The tag of a page's view: the large image's URL in its 768 px wide form. */
	static String toTag(String path) {
		return path.replace("large", "768x");
	}

	/** A page was loaded and cached: pages far from the current one give their bitmaps back. */
	static void markCached(MazEntryViewGroup group, int position) {
		group.handler.post(new RecycleBeforeTask(group, group.pageIndex));
		group.handler.post(new RecycleAfterTask(group, group.pageIndex));
	}

	public void setPages(List list) {
		pages = list;
	}

	/** Called once every page has its view: shows the first page and loads it and the next. */
	public void initPages() {
		requestPage(1);
		showPage(0);
	}

	/** Loads the image of page i into its view. */
	void requestPage(int i) {
		executor.execute(new LoadPageTask(this, i));
	}

	public void showPage(int index, boolean... flags) {
		pageIndex = index;
		requestPage(index);
		scrollTo(index * getWidth(), 0);
		PadPrintEntryAct.updatePageIndicator(index);
		// A jump leaves any zoomed page behind, as a fling does.
		PadPrintEntryAct.touchView.setVisibility(View.GONE);
		handler.post(new ClearAnimationsTask(this));
	}

	/** Puts the current page back in place after a drag. */
	void gotoTopLeft() {
		scrollTo(pageIndex * getWidth(), 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		boolean flung = gestureDetector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP && !flung) {
			gotoTopLeft();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		viewWidth = r - l;
		viewHeight = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * (r - l), 0, (i + 1) * (r - l), b - t);
		}
		if (changed) {
			gotoTopLeft();
		}
	}
}
