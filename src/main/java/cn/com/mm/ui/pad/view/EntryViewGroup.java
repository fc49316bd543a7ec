package cn.com.mm.ui.pad.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import cn.com.mm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The article reader's pages: one MyWebView child per Curtain, side by side, one page wide each.
 * The group scrolls horizontally to show page currentIndex. Its children feed gestureDetector
 * through their touch listener; a page is set up (WebViewSetupRunnable) the first time it is
 * loaded.
 */
public class EntryViewGroup extends ViewGroup {
	List curtains;
	public int currentIndex;
	/** Page index to "1" (loading) or "2" (finished, set by CurtainWebViewClient). */
	Map loadStates = new HashMap();
	float scale;
	View loadingView;
	Handler handler = new Handler();
	List scrollDeltas = new ArrayList();
	List lockedScrollDeltas = new ArrayList();
	public float pageWidth;
	int pageSpacing = 0;
	public GestureDetector gestureDetector;
	public boolean flingHandled;
	public List touchPoints = new ArrayList();
	public List touchTimes = new ArrayList();
	public ExecutorService executor = Executors.newSingleThreadExecutor();
	public ImageButton rightButton;
	public ImageButton backButton;
	public ImageButton nextButton;
	public View titleBar;
	private PositionChangeListener pageListener;

	public EntryViewGroup(Context context) {
		this(context, null);
	}

	public EntryViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		scale = context.getResources().getDisplayMetrics().density;
		gestureDetector = new GestureDetector(context, new EntryGestureListener(this, context));
	}

	/** The time a favourite is saved at, in milliseconds, as PadStoreDao keeps it. */
	static String currentTime() {
		return String.valueOf(System.currentTimeMillis());
	}

	/** Moves to the next page, loading it and the one after. */
	static void nextPage(EntryViewGroup group) {
		if (group.currentIndex < group.getChildCount() - 1) {
			group.loadPage(group.currentIndex + 1, true);
			group.loadPage(group.currentIndex + 2, false);
			group.scrollToPage(group.currentIndex + 1);
		}
	}

	/**
	 * The buttons the reader handed over are wired here: the favourite button (rightButton) and
	 * the next button.
	 */
	public void setEntries(List list) {
		curtains = list;
		loadingView = getRootView().findViewById(R.id.pad_entry_loading);
		if (rightButton != null) {
			rightButton.setOnClickListener(new FavoriteClickListener(this));
		}
		if (nextButton != null) {
			nextButton.setOnClickListener(new EntryClickListener(this));
		}
	}

	public void setPageListener(PositionChangeListener listener) {
		pageListener = listener;
	}

	/** Sets up page index once; current shows the loading view until that page has finished. */
	public void loadPage(int index, boolean current) {
		if (curtains == null || index < 0 || index >= getChildCount() || index >= curtains.size()) {
			return;
		}
		if (current && loadingView != null && !"2".equals(loadStates.get(index))) {
			loadingView.setVisibility(View.VISIBLE);
		}
		if (loadStates.containsKey(index)) {
			return;
		}
		loadStates.put(index, "1");
		handler.post(new WebViewSetupRunnable(this, index));
	}

	public void scrollToPage(int index, boolean... jump) {
		if (index < 0 || index >= getChildCount()) {
			return;
		}
		currentIndex = index;
		scrollTo(pageOffset(index), 0);
		if (loadingView != null && "2".equals(loadStates.get(index))) {
			loadingView.setVisibility(View.GONE);
		}
		if (pageListener != null) {
			pageListener.onPositionChanged(index);
		}
	}

	public void refresh() {
		requestLayout();
		invalidate();
	}

	/** End of a touch: settle on the current page and forget the gesture's scroll steps. */
	public void endTouch() {
		scrollTo(pageOffset(currentIndex), 0);
		scrollDeltas = new ArrayList();
		lockedScrollDeltas = new ArrayList();
	}

	private int pageOffset(int index) {
		return ((int) pageWidth + pageSpacing) * index;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
			touchPoints.add(event.getRawX());
			touchTimes.add(System.currentTimeMillis());
		}
		return super.dispatchTouchEvent(event);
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
		pageWidth = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			int left = pageOffset(i);
			getChildAt(i).layout(left, 0, left + r - l, b - t);
		}
		scrollTo(pageOffset(currentIndex), 0);
	}
}
