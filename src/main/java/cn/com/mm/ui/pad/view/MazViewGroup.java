package cn.com.mm.ui.pad.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.mm.bean.PageImage;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The picture pager: one ImageView child per PageImage (tagged with its imageUrl), side by side,
 * one page wide each. Pictures load on a worker (ImageLoadRunnable) and are kept in bitmapCache.
 */
public class MazViewGroup extends ViewGroup {
	/** imageUrl to Bitmap, shared by every gallery. */
	public static Map bitmapCache = Collections.synchronizedMap(new HashMap());
	int currentIndex;
	Handler handler = new Handler();
	List images;
	ToggleListener toggleListener;
	/** What the next single tap tells toggleListener: true hides the bars. */
	boolean toggleState = true;
	private IndexChangeListener pageListener;
	private GestureDetector gestureDetector;
	private ExecutorService executor = Executors.newFixedThreadPool(2);

	public MazViewGroup(Context context) {
		this(context, null);
	}

	public MazViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new MazGestureListener(this, context));
	}

	public void setImages(List list) {
		images = list;
	}

	public void setOnPageChangeListener(IndexChangeListener listener) {
		pageListener = listener;
	}

	public void setOnSingleTapListener(ToggleListener listener) {
		toggleListener = listener;
	}

	public void loadPage(int index) {
		if (images != null && index >= 0 && index < images.size()) {
			if (executor.isShutdown()) {
				executor = Executors.newFixedThreadPool(2);
			}
			executor.execute(new ImageLoadRunnable(this, index));
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		executor.shutdown();
		super.onDetachedFromWindow();
	}

	public void selectPage(int index, boolean jump) {
		if (index < 0 || index >= getChildCount()) {
			return;
		}
		currentIndex = index;
		scrollTo(getWidth() * index, 0);
		if (pageListener != null) {
			pageListener.onIndexChanged(index);
		}
	}

	/** After the pictures' views are added: loads the current page and its neighbours. */
	public void refresh() {
		requestLayout();
		for (int i = currentIndex - 1; i <= currentIndex + 1; i++) {
			loadPage(i);
		}
		selectPage(currentIndex, true);
	}

	/** Before a page turn: lets go of the pictures more than two pages away. */
	void releaseFarPages() {
		for (int i = 0; images != null && i < images.size(); i++) {
			if (Math.abs(i - currentIndex) > 2) {
				String url = ((PageImage) images.get(i)).imageUrl;
				bitmapCache.remove(url);
				ImageView view = (ImageView) findViewWithTag(url);
				if (view != null) {
					view.setImageBitmap(null);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			scrollTo(getWidth() * currentIndex, 0);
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
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout((r - l) * i, 0, (r - l) * (i + 1), b - t);
		}
		scrollTo((r - l) * currentIndex, 0);
	}
}
