/*
 * Acts only when scrolling stops: it starts loading more when the last item is visible, and it
 * reports the visible range to an optional PositionListener.
 */
package cn.com.mm.listener;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

public abstract class EndlessScrollListener implements OnScrollListener {

	private PositionListener listener;

	public final void setListener(PositionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:

			// onLoadMore runs on a new LoadMoreThread, so it must not touch views directly; an
			// empty list also triggers it, since -1 equals 0 - 1.
			if (view.getLastVisiblePosition() == (view.getCount() - 1))
				new LoadMoreThread(this).start();

			if (listener != null) {

				listener.onPositionChanged(view.getFirstVisiblePosition(),
						view.getChildCount());
			}

			break;
		}
	}

	public abstract void onLoadMore();
}
