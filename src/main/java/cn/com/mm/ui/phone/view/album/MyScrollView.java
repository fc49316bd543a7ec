/*
 * ScrollView that reports each scroll change to an optional ScrollChangeListener, passing only the
 * new and previous vertical offsets and dropping the horizontal ones.
 */
package cn.com.mm.ui.phone.view.album;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	private ScrollChangeListener scrollListener = null;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void setScrollListener(ScrollChangeListener listener) {
		scrollListener = listener;
	}

	/**
	 * ScrollView's own handling runs first; with no listener set nothing else happens.
	 */
	protected void onScrollChanged(int left, int top, int oldLeft,
			int oldTop) {
		super.onScrollChanged(left, top, oldLeft, oldTop);

		if (this.scrollListener != null)
			this.scrollListener.onScrollChanged(top, oldTop);
	}

}
