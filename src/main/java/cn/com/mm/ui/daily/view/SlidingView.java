/*
 * RelativeLayout that uses onInterceptTouchEvent to decide whether a horizontal swipe should open
 * or close a menu, leaving vertical moves to its children. On down it records the start point. On
 * moves at least 10 ms apart it checks the swipe angle and direction against
 * MainActivity_daily.menuOpen and sets isNeedOpen. On up it calls callback.onSlideOpen if
 * isNeedOpen is set. SlideGestureListener shares touching and isNeedOpen through package access.
 */
package cn.com.mm.ui.daily.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import cn.com.mm.ui.daily.DailyLog;
import cn.com.mm.ui.daily.activity.MainActivity_daily;

/**
 * 处理左右滑动事件，兼容上下滑动。
 */
public class SlidingView extends RelativeLayout {
	
	/*
	 * 记录当前是否正在手指滑动屏幕状态
	 */
	boolean touching=false;
	/*
	 * 记录当前是否需要打开菜单
	 */
	boolean isNeedOpen=false;
	/*
	 * 记录手势滑动是否开始
	 */
	private boolean swipeStarted = false;
	
	float touchOffsetX = 0;
	
	float touchOffsetY = 0;
	
	float lastMoveX = 0;
	
	float lastMoveY = 0;
	
	float currentRawX = 0;//当前位置x
	
	float currentRawY = 0;//当前位置y
	
	float downRawX = 0;
	
	float downRawY = 0;
	
	long currentTime = 0;//当前时间
	
	long lastEventTime = 0;//上一次的时间

	

	/**
	 * 手势控制器
	 */
	private GestureDetector gestureDetector;
	/**
	 * setCallback must be called before a flagged up event, because that path calls it directly.
	 */
	public SlideCallback callback;

	/**
	 * Builds no gestureDetector; only the AttributeSet constructor, the one used for XML
	 * inflation, creates it.
	 */
	public SlidingView(Context context) {
		super(context);
	}

	public SlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(new SlideGestureListener(this));
	}

	public final void setCallback(SlideCallback callback) {
		this.callback = callback;
	}

//	参数：决定是否拦截touch事件 返回值：true:拦截touch事件， onTouchEvent()就不会得到执行,默认为false
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept=true;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isNeedOpen=false;
			DailyLog.debug("SlidingView dispatchTouchEvent ACTION_DOWN: x:"+ev.getRawX()+" y:"+ev.getRawY()+" isNeedOpen:"+isNeedOpen);
			swipeStarted=false;
			touching=true;
			downRawX=ev.getRawX();
			downRawY=ev.getRawY();
			// Start time for the 10 ms gap check below.
			lastEventTime=System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_MOVE:
			currentRawX=ev.getRawX();
			currentRawY=ev.getRawY();
			currentTime=System.currentTimeMillis();
			// Moves within 10 ms of the last checkpoint are skipped, so direction is judged over a
			// span, not per event.
			if(currentTime-lastEventTime>10){
				DailyLog.debug("SlidingView dispatchTouchEvent ACTION_MOVE: x:"+downRawX+" y:"+downRawY+"  x:"+currentRawX+" y:"+currentRawY+" distance:"+(currentRawX-downRawX));
				// Angle from the start point: dx 40 and dy 20 give atan(0.5) ≈ 0.46 rad, under π/4
				// ≈ 0.785, so the move counts as horizontal; a move with dx 0 divides by zero and
				// fails the test.
				double tempAngle = Math.atan((currentRawY - downRawY) / (currentRawX - downRawX));//获取横坐标和纵坐标差值的弧度，用以判断是否为横向移动  
				// A rightward swipe counts only while the menu is closed; the leftward branch
				// below counts only while it is open.
				if (downRawX < currentRawX && Math.abs(tempAngle) < Math.PI / 4 && !MainActivity_daily.menuOpen) {
					//由左侧向右侧滑动,横移
					isNeedOpen=true;
					intercept=true;
					// Returning true here skips the super call and takes the gesture from the
					// children, so later events go to this view's onTouchEvent.
					return intercept;
				} else if (downRawX > currentRawX &&Math.abs(tempAngle) < Math.PI / 4 && MainActivity_daily.menuOpen) {
					//由右侧向左侧滑动
					isNeedOpen=true;
					intercept=true;
					return intercept;
				} else {
					isNeedOpen=false;
					swipeStarted = false;
					intercept=false;
					//恢复数据
					lastEventTime=currentTime;
					downRawX=currentRawX;
					downRawY=currentRawY;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			DailyLog.debug("SlidingView dispatchTouchEvent ACTION_UP: x:"+ev.getRawX()+" y:"+ev.getRawY()+" isNeedOpen:"+isNeedOpen);
			touching=false;
			if(isNeedOpen){
				callback.onSlideOpen();
			}
			break;
		}
		 // Down, up and non-horizontal moves return ViewGroup's own decision, so children keep
		 // receiving them.
		 intercept = super.onInterceptTouchEvent(ev);
		return intercept;
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		DailyLog.debug("SlidingView onTouchEvent ev:"+ev.getAction()+"  x:"+ev.getX()+" y:"+ev.getY());
		// Clears touching for SlideGestureListener, which forwards scroll distances only while it
		// is false.
		touching=false;
		return super.onTouchEvent(ev);
	}

	
}
