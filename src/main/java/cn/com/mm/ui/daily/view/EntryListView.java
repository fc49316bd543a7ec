package cn.com.mm.ui.daily.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import cn.com.mm.R;

/**
 * ListView with pull-to-refresh header and footer views. Touches are forwarded to both before the
 * list handles them.
 */
public class EntryListView extends ListView implements AbsListView.OnScrollListener {
	RefreshableView scrollListener;
	private LoadMoreListener swipeListener;
	
	private int downRawX;
	private int upRawX;
	private int downRawY;
	private int upRawY;
	private long downTime = 0;
	private long upTime = 0;
	
	private PullToRefreshHeader headerView;
	private PullToRefreshHeader footerView;
	
	public EntryListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
		
		headerView =  new PullToRefreshHeader(context,true, R.layout.listview_header, new EntryListScrollCallback(this));
		// Added with no data and as not selectable, so a tap on the header or footer never selects
		// a row.
		this.addHeaderView(headerView.headerView, null, false);
		
		footerView = new PullToRefreshHeader(context,false, R.layout.listview_footer, new EntryListScrollCallbackB(this));
		this.addFooterView(footerView.headerView, null, false);
		
		this.setOnScrollListener(this);
	}

	/**
	 * A swipe is under 1 second, moving more than 150px horizontally and less than 150px
	 * vertically. Nothing is tracked while no swipe listener is set.
	 */
	private void handleSwipe(MotionEvent event) {
		if (swipeListener == null)
			return;
		// getAction is not masked, so secondary pointer actions fall through every case.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downTime = System.currentTimeMillis();
			downRawX = (int) event.getRawX();
			downRawY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			upRawX = (int) event.getRawX();
			upRawY = (int) event.getRawY();
			upTime = System.currentTimeMillis();
			
			if (upTime - downTime < 1000
					&& Math.abs(upRawY - downRawY) < 150
					&& Math.abs(upRawX - downRawX) > 150) {
				if (upRawX > downRawX) {
					// swipe to the right: no callback is made
				} else {
					// swipe to the left: no callback is made
				}
			}
			break;
		}
	}
	
	private void handleHeader(MotionEvent event){
		// The header and footer act only when ready, and only after their scrollIndex has been
		// refreshed from the current position.
		headerView.scrollIndex =  this.getFirstVisiblePosition();
		if(headerView.ready){
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					headerView.onTouchDown( event);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					headerView.onRelease();
					break;
				case MotionEvent.ACTION_MOVE:
					headerView.onTouchMove(event);
					break;
			}
		}
	}
	
	private void handleFooter(MotionEvent event){
		footerView.scrollIndex = this.getFirstVisiblePosition()+this.getChildCount()-2;
		if(footerView.ready){
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					footerView.onTouchDown( event);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					footerView.onRelease();
					break;
				case MotionEvent.ACTION_MOVE:
					footerView.onTouchMove(event);
					break;
			}
		}
	}
	
	/**
	 * Sets who is told of a finished pull, and lets the header and footer start pulls.
	 */
	public final void setPullListener(RefreshableView listener) {
		scrollListener = listener;
		headerView.ready = true;
		footerView.ready = true;
	}

	/**
	 * A pull on the header asks for direction 1 (previous), one on the footer 2 (next).
	 */
	final void dispatchRefresh(boolean pullDown) {
		if (scrollListener != null) {
			scrollListener.onPullAction(pullDown ? 1 : 2);
		}
	}

	/**
	 * Ends the refresh that a pull started, hiding the header and the footer again.
	 */
	public final void stopRefresh() {
		headerView.onRefreshComplete();
		footerView.onRefreshComplete();
	}

	public final void scrollToTop(){
		setSelection(0);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN is forwarded here. If the same down also reaches onTouchEvent, the
		// handlers receive it a second time.
		if( event.getAction() == MotionEvent.ACTION_DOWN ){
			handleSwipe(event);	// notice here if android recycled MotionEvent or not
			handleHeader(event);
			handleFooter(event);
		}
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		headerView.scrollIndex =  firstVisibleItem;
		// The footer's index is the last visible position, header and footer included.
		footerView.scrollIndex = firstVisibleItem+visibleItemCount-1;
		// the last row above the footer, where handleFooter's index stands when the list is at its end
		footerView.bottomIndex = totalItemCount - 2;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		handleSwipe(event);	// notice here if android recycled MotionEvent or not
		handleHeader(event);
		handleFooter(event);
		return super.onTouchEvent(event);
		
	}

}
