package cn.com.mm.ui.pad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.MotionEvent;
import android.widget.ListView;

import cn.com.mm.R;
import cn.com.mm.ui.daily.view.PullToRefreshHeader;
import cn.com.mm.ui.daily.view.RefreshListener;

/**
 * ListView with a pull-down refresh header as its first row (list position 0). Pulling it far
 * enough and releasing calls the ActionListener's onComplete(); the owner calls
 * onRefreshComplete() when its reload has ended, which hides the header again.
 */
public class PullToRefreshListView extends ListView implements RefreshListener {

	/** A page header shown above the list by its owner; the list only keeps it. */
	public View headerView;
	/** Height of the pull header in pixels. */
	public int headerHeight;
	/** How far the owner's page header is pushed up, in pixels. */
	public int headerOffset;

	private final PullToRefreshHeader pullHeader;
	private ActionListener actionListener;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pullHeader = new PullToRefreshHeader(context, true, R.layout.listview_header, this);
		addHeaderView(pullHeader.headerView, null, false);
		headerHeight = pullHeader.headerHeight;
		pullHeader.ready = true;
	}

	public final void setOnRefreshListener(ActionListener listener) {
		this.actionListener = listener;
	}

	/** Ends a refresh: the header goes back to its hidden "done" state. */
	public final void onRefreshComplete() {
		pullHeader.onRefreshComplete();
	}

	@Override
	public final void onPull(boolean pullDown) {
	}

	@Override
	public final void onRefresh(boolean pullDown) {
		if (actionListener != null) {
			actionListener.onComplete();
		}
	}

	private void handleHeader(MotionEvent event) {
		pullHeader.scrollIndex = getFirstVisiblePosition();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pullHeader.onTouchDown(event);
			break;
		case MotionEvent.ACTION_MOVE:
			pullHeader.onTouchMove(event);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pullHeader.onRelease();
			break;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// A down on a clickable row never reaches onTouchEvent, so it is anchored here.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			handleHeader(event);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		handleHeader(event);
		return super.onTouchEvent(event);
	}
}
