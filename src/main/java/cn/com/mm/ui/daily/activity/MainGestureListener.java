/*
 * Gesture listener that drives MainActivity_daily's sliding menu through shared static flags. A
 * touch down resets the position and sets enabledFlag. Scrolls move the view by distanceX while
 * scrollEnabled is set. A qualifying fling calls closeScroll, telling it whether the horizontal
 * speed exceeded 100.
 */
package cn.com.mm.ui.daily.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.com.mm.ui.daily.DailyLog;

final class MainGestureListener implements GestureDetector.OnGestureListener {
	
	final MainActivity_daily activity;
	
	MainGestureListener(MainActivity_daily activity) {
		this.activity = activity;
	}
	
	public final boolean onDown(MotionEvent e) {
		MainActivity_daily.backPosition(activity);
		MainActivity_daily.scrolling = false;
		MainActivity_daily.enabledFlag = true;
		return true;
	}
	
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 != null && e2 != null) {
		    MainActivity_daily.enabledFlag = false;
			int startX = (int) e2.getX();
			int endX = (int) e1.getX();
			
			// startX holds the end point and endX the start. With the menu open, a leftward move
			// qualifies; with it closed, a rightward one does. A preceding scroll qualifies in
			// either case.
			boolean doScroll = MainActivity_daily.menuOpen ? (MainActivity_daily.scrolling || 
			        ((startX - endX) < 0)) : (MainActivity_daily.scrolling || 
                    ((startX - endX) > 0));
			
			if (doScroll) {
				// For example, a velocityX of 150 or -150 counts as a fling, while 80 does not.
				boolean fling = velocityX > 100 || velocityX < -100;
				activity.closeScroll(fling);
			}
		}
		return false;
	}
	
	public final void onLongPress(MotionEvent e) {
		
	}
	
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (e1 != null && e2 != null) {
			DailyLog.debug("MainActivity_daily onScroll e1:" + e1.getX() + ":" + e1.getY() + "" +
					"  e2:" + e2.getX() + ":" + e2.getY() + " distanceX:" + distanceX);
			
			if(MainActivity_daily.scrollEnabled) {
				// Both directions call doScrolling; when the x coordinates are equal, nothing
				// moves.
				if (e1.getX() > e2.getX()) {
					activity.doScrolling(distanceX);
				} else if(e1.getX() < e2.getX()) {
					activity.doScrolling(distanceX);
				}
			}
		}
		return false;
	}
	
	public final void onShowPress(MotionEvent e) {
		
	}
	
	public final boolean onSingleTapUp(MotionEvent e) {
	    MainActivity_daily.enabledFlag = false;
		return false;
	}
}
