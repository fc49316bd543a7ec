package cn.com.mm.ui.pad.view;

import android.content.Context;
import android.webkit.WebView;

/**
 * One article page of EntryViewGroup. While the group is between two pages, EntryGestureListener
 * sets scrollBlocked, and the page then keeps its own horizontal position.
 */
public class MyWebView extends WebView {
	public boolean scrollBlocked;

	public MyWebView(Context context) {
		super(context);
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(scrollBlocked ? getScrollX() : x, y);
	}
}
