/*
 * A ViewPager that settles touch handling with its ancestors. On press it walks up the parent
 * chain and asks each ListView, then the first SlidingView, not to intercept, so sideways drags
 * reach the pager. During a move steeper than 45 degrees, ListView ancestors may intercept again
 * so vertical scrolling works, while the SlidingView stays blocked. On release all of them may
 * intercept again. It also posts autoScrollTask 5 seconds after being attached or after
 * startAutoScroll, and removes it when detached.
 */
package cn.com.mm.ui.daily.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import cn.com.mm.ui.daily.DailyLog;

public class MyViewPager extends ViewPager {
	boolean attached = true;
	int currentPage = 0;
	private Runnable autoScrollTask = new AutoScrollTask( this);
	private Handler handler = new ScrollHandler( this);
	
	public MyViewPager(Context context) {
		super(context);
	}
	
	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Pending runs are cleared before posting, so repeated calls restart the 5 second delay
	 * instead of stacking runs.
	 */
	public final void startAutoScroll(){
		handler.removeCallbacks(autoScrollTask);
		handler.postDelayed(autoScrollTask, 5000);
	}
	
	public final void setCurrentPage( int currentPage ){
		this.currentPage = currentPage;
	}

	/**
	 * Raw start point of the current gesture; -1 on both axes means none recorded, and each
	 * release resets them.
	 */
	int downX = -1;
	int downY = -1;
	int currentX;
	int currentY;
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				DailyLog.debug("MyViewPager dispatchTouchEvent ACTION_UP: x:"+ev.getRawX()+" y:"+ev.getRawY());
				
				// walk up the parents, updating any ListView on the way and stopping at the SlidingView
				ViewGroup v = this;
				// The walk ends at the first SlidingView, so ancestors above it are left alone;
				// each ListView passed on the way is updated too.
				while( v.getParent() != null && v.getParent() instanceof ViewGroup){
					ViewGroup parent = (ViewGroup)v.getParent();
					if( parent instanceof SlidingView ){
						DailyLog.debug("MyViewPager dispatchTouchEvent ACTION_UP SlidingView requestDisallowInterceptTouchEvent false");
						parent.requestDisallowInterceptTouchEvent(false);
						break;
					}else if( parent instanceof ListView ){
						DailyLog.debug("MyViewPager dispatchTouchEvent ACTION_DOWN ListView requestDisallowInterceptTouchEvent false");
						parent.requestDisallowInterceptTouchEvent(false);
					}
					v = (ViewGroup)parent;
				}
				
				downX = -1;
				downY = -1;
				break;
			case MotionEvent.ACTION_DOWN:
				DailyLog.debug("MyViewPager dispatchTouchEvent ACTION_DOWN: x:"+ev.getRawX()+" y:"+ev.getRawY());
				
				v = this;
				while( v.getParent() != null && v.getParent() instanceof ViewGroup){
					ViewGroup parent = (ViewGroup)v.getParent();
					if( parent instanceof SlidingView ){
						DailyLog.debug("MyViewPager dispatchTouchEvent ACTION_DOWN SlidingView requestDisallowInterceptTouchEvent true");
						parent.requestDisallowInterceptTouchEvent(true);
						break;
					}else if( parent instanceof ListView ){
						DailyLog.debug("MyViewPager dispatchTouchEvent ACTION_DOWN ListView requestDisallowInterceptTouchEvent true");
						parent.requestDisallowInterceptTouchEvent(true);
					}
					v = (ViewGroup)parent;
				}
				
				downX = (int) ev.getRawX();
				downY = (int) ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				currentX = (int) ev.getRawX();
				currentY = (int) ev.getRawY();
				
				// A move with no recorded press takes its own point as the start, blocks
				// interception as a press would, and returns before the angle test.
				if( downX == -1 && downY == -1){
					downX = currentX;
					downY = currentY;
					
					v = this;
					while( v.getParent() != null && v.getParent() instanceof ViewGroup){
						ViewGroup parent = (ViewGroup)v.getParent();
						if( parent instanceof SlidingView ){
							DailyLog.debug("MyViewPager dispatchTouchEvent ACTION_DOWN SlidingView requestDisallowInterceptTouchEvent true");
							parent.requestDisallowInterceptTouchEvent(true);
							break;
						}else if( parent instanceof ListView ){
							DailyLog.debug("MyViewPager dispatchTouchEvent ACTION_DOWN ListView requestDisallowInterceptTouchEvent true");
							parent.requestDisallowInterceptTouchEvent(true);
						}
						v = (ViewGroup)parent;
					}
					
					return super.dispatchTouchEvent(ev);
				}
				
				// Drag angle from the horizontal: 30 pixels right and 60 down give atan(2) ≈ 1.107
				// rad, above π/4 ≈ 0.785, so the drag counts as vertical. A purely vertical drag
				// divides by zero in doubles, gives infinity and π/2; no movement at all gives
				// NaN, which fails the test.
				double atan = Math.atan(((double)(currentY-downY)/(currentX-downX)));
				// steeper than 45 degrees: let a ListView parent intercept again, keep the SlidingView from intercepting
				System.out.println("atan: "+atan);
				double atan45 = Math.PI / 4;	// radian
				
				if( Math.abs(atan) > atan45 ){
					v = this;
					
					while( v.getParent() != null && v.getParent() instanceof ViewGroup){
						ViewGroup parent = (ViewGroup)v.getParent();
						if( parent instanceof SlidingView ){
							DailyLog.debug("MyViewPager dispatchTouchEvent ACTION_DOWN SlidingView requestDisallowInterceptTouchEvent true");
							parent.requestDisallowInterceptTouchEvent(true);
							break;
						}else if( parent instanceof ListView ){
							DailyLog.debug("MyViewPager dispatchTouchEvent ACTION_DOWN ListView requestDisallowInterceptTouchEvent false");
							parent.requestDisallowInterceptTouchEvent(false);
						}
						v = (ViewGroup)parent;
					}
				}
				
				
				break;
			default:
				break;
		}
		
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		// Attaching restarts the 5 second countdown from zero.
		handler.removeCallbacks(autoScrollTask);
		handler.postDelayed(autoScrollTask, 5000);
		attached = true;
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Pending runs are removed so the task does not fire while the pager is off the window.
		attached = false;
		handler.removeCallbacks(autoScrollTask);
		super.onDetachedFromWindow();
	}
	
}
