/*
 * Gesture listener for a SlidingView. On down it sets the view's touching flag. On scroll it
 * forwards distanceX to the view's callback only while touching is false. It also sets isNeedOpen
 * when the drag runs rightward with MainActivity_daily's menu closed, or leftward with it open.
 * The returned flag matches isNeedOpen.
 */
package cn.com.mm.ui.daily.view;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.com.mm.ui.daily.DailyLog;
import cn.com.mm.ui.daily.activity.MainActivity_daily;

final class SlideGestureListener extends GestureDetector.SimpleOnGestureListener {
	final SlidingView slidingView;

	SlideGestureListener(SlidingView view) {
		this.slidingView = view;
	}

	public final boolean onDown(MotionEvent event) {
		this.slidingView.touching=true;
		return super.onDown(event);
	}

	public final boolean onScroll(MotionEvent e1,
			MotionEvent e2, final float distanceX,
			final float distanceY) {
		DailyLog.debug("SlidingView onScroll");
		Log.d("onScroll", distanceX+"");
		boolean handled;
		if(!slidingView.touching){
			slidingView.callback.onSlideScroll(distanceX);
		}
		DailyLog.debug("SlidingView onScroll e1:"+e1.getX()+":"+e1.getY()+ "  e2:"+e2.getX()+":"+e2.getY()+
				" isScrolling:"+MainActivity_daily.scrolling+" isMenuOpen:"+MainActivity_daily.menuOpen);
		// Direction comes from the first and current event x, not distanceX: e1 at 10 and e2 at 80
		// with the menu closed counts as an opening swipe.
		if ((e1.getX() < e2.getX())&&(!MainActivity_daily.menuOpen)) {
			slidingView.isNeedOpen=true;
			handled=true;
		} else if ((e1.getX() > e2.getX())&&(MainActivity_daily.menuOpen)) {
			slidingView.isNeedOpen=true;
			handled=true;
		} else {
			slidingView.isNeedOpen=false;
			handled=false;
		}
		return handled;
	}

}
