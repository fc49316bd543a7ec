package cn.com.mm.ui.pad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The zoom layer of the print reader: shows the double-tapped page's large image over the pages
 * and hands every touch on to the pages (container), so that a fling leaves the zoom and pages.
 */
public class TouchView extends View {
	public MazEntryViewGroup container;

	public TouchView(Context context) {
		super(context);
	}

	public TouchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return container.onTouchEvent(event);
	}
}
