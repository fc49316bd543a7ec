/*
 * A ListView with a transparent cache colour hint that acts as its own scroll listener and records
 * the raw position and time of each press and release. dispatchTouchEvent and onTouchEvent store
 * these values and then call handleSwipe, which tests a release for a quick horizontal swipe. The
 * scroll callbacks have empty bodies.
 */
package cn.com.mm.ui.daily.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class MultiEntryListView extends ListView implements AbsListView.OnScrollListener {
	private PullStateListener scrollListener;
	private EntryClickListener swipeListener;
	
	private int downRawX;
	private int upRawX;
	private int downRawY;
	private int upRawY;
	private long downTime = 0;
	private long upTime = 0;
	
	public boolean interceptEnabled = false;
	
	public MultiEntryListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
		this.setOnScrollListener(this);
	}
	
	/**
	 * A swipe is a release under 1000 ms after the press that moves over 150 pixels across and
	 * under 150 down or up, e.g. 200 pixels left and 40 down in 300 ms. Nothing is checked while
	 * swipeListener is null.
	 */
	private void handleSwipe(MotionEvent event) {
		if (swipeListener == null)
			return;
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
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

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		
		// Only ACTION_DOWN gets past this test, so this path records the press alone, before any
		// child can take the event.
		if( event.getAction() == MotionEvent.ACTION_DOWN ){
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downTime = System.currentTimeMillis();
					downRawX = (int) event.getRawX();
					downRawY = (int) event.getRawY();
					break;
				case MotionEvent.ACTION_UP: {
					upRawX = (int) event.getRawX();
					upRawY = (int) event.getRawY();
					upTime = System.currentTimeMillis();
					break;
				}
			}
			handleSwipe(event);	// notice here if android recycled MotionEvent or not
			
			if( scrollListener != null){
			}
		}
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The release values must be stored before handleSwipe reads them, so this switch comes
		// first.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downTime = System.currentTimeMillis();
				downRawX = (int) event.getRawX();
				downRawY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_UP: {
				upRawX = (int) event.getRawX();
				upRawY = (int) event.getRawY();
				upTime = System.currentTimeMillis();
				break;
			}
		}
		
		handleSwipe(event);	// notice here if android recycled MotionEvent or not
		
		if( scrollListener != null){
		}
		
		return super.onTouchEvent(event);
	}
	
}
