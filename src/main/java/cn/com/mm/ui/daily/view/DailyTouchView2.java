/*
 * Lets an image view be dragged and pinch-zoomed by moving and resizing its own frame with
 * setFrame, and finishes the hosting Activity on a short, nearly still tap. onTouchEvent handles
 * every event: it first refreshes the displayed image bounds through fitImageBounds, then tracks
 * one-finger drags (touchMode 1), two-finger pinches (touchMode 2) and taps. Pinching out grows
 * the frame by zoomStep of its size per step. Pinching in shrinks it until it comes near the
 * stored screen size, then snaps it back to fill the screen. Dragging moves the frame only after a
 * zoom has begun, clamped so no gap opens at a screen edge.
 */
package cn.com.mm.ui.daily.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

public class DailyTouchView2 extends ImageView {
	private Context context;
	private boolean zoomStarted = false;
	private int touchMode = 0;
	/**
	 * Fraction of the current width and height that each zoom step moves every edge by; on a
	 * 1080-pixel-wide frame, 0.04 shifts each side by (int) 43.2 = 43 pixels.
	 */
	private float zoomStep = 0.04f;

	public static boolean touchLocked = false;
	/**
	 * Every zoom call sets these to its step and mode (3 grows, 4 shrinks), so other classes can
	 * read the last zoom.
	 */
	public static float lastZoomScale = 0.0f;
	public static int lastZoomMode = 0;
	
	/**
	 * Last raw pointer position during a drag; every move advances it, so the next move starts
	 * from here.
	 */
	private int downRawX;
	private int lastRawY ;
	/**
	 * Where the finger sits inside the view at press: X from getX, Y as raw Y minus the view's
	 * top.
	 */
	private int downOffsetX;
	private int downOffsetY;
	private float startSpacing;

	/**
	 * Starts as the display size; the first pinch-out and the snap-back in zoom overwrite it with
	 * the frame's own size, which then acts as the unzoomed size.
	 */
	DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
	private int screenWidth = displayMetrics.widthPixels;
	private int screenHeight = displayMetrics.heightPixels;
	PointF midPoint = new PointF();

	private int bitmapWidth = 0;
	private int bitmapHeight = 0;
	/**
	 * Size at which the drawable shows inside the frame; fitImageBounds rescales it from its
	 * previous value, so it must hold a matching pair.
	 */
	private int scaledWidth;
	private int scaledHeight;
	private int viewHeight;
	private int viewWidth;

	/**
	 * The rectangle the shown image takes up in parent coordinates, centred on the axis it does
	 * not fill.
	 */
	private int boundLeft = 0;
	private int boundTop = 0;
	private int boundRight = 0;
	private int boundBottom = 0;
	private float currentSpacing;

	public static boolean touchEnded = false;

	private long pressTime = 0;
	private long releaseTime = 0;
	private int pressRawX;
	private int releaseRawX;

	/**
	 * Release times of the last two taps, with -1 meaning no tap recorded in that slot.
	 */
	private long firstTapTime = -1;
	private long secondTapTime = -1;
	private boolean doubleTapPending = false;
	private int downRawY;
	private int upRawY;

	public DailyTouchView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public DailyTouchView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/** Determine the space between the first two fingers */
	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Places the image inside the frame. An image proportionally narrower than the screen fills
	 * the height and is centred across; any other image fills the width and is centred down. The
	 * other side scales by the same factor as the filled side, e.g. old height 1000 and width 600
	 * with a new height of 1500 gives width 900.
	 */
	private void fitImageBounds() {
		if (getDrawable() != null) {
			bitmapWidth = getDrawable().getIntrinsicWidth();
			bitmapHeight = getDrawable().getIntrinsicHeight();
		}
		float bitmapRatio = (float) bitmapWidth / (float) bitmapHeight;
		float screenRatio = (float) screenWidth / (float) screenHeight;
		if (bitmapRatio < screenRatio) {
			int oldHeight = this.scaledHeight;
			this.scaledHeight = this.getHeight();
			this.scaledWidth = (int) ((float) this.scaledHeight / (float) oldHeight * this.scaledWidth);

			this.boundTop = this.getTop();
			this.boundBottom = this.getBottom();

			int width = this.getWidth() ;
			int left = this.getLeft();
			int right = this.getRight();

			// Splits the spare width evenly: a frame from 0 to 1080 holding an image 900 wide
			// gives bounds 90 and 990.
			this.boundLeft = left + (width - this.scaledWidth) /2;
			this.boundRight = right - (width - this.scaledWidth) /2;
		} else {
			int oldWidth = this.scaledWidth;
			this.scaledWidth = this.getWidth();
			this.scaledHeight = (int) ((float) this.scaledWidth / (float) oldWidth * this.scaledHeight);

			this.boundLeft = this.getLeft();
			this.boundRight = this.getRight();

			int top = this.getTop();
			int bottom = this.getBottom();

			this.boundTop = top + (this.getHeight() - this.scaledHeight) /2; 
			this.boundBottom = bottom - (this.getHeight()- this.scaledHeight) /2;

		}
	}

	/**
	 * Mode 3 pushes every edge outward by percent of the frame size. Mode 4 pulls them inward only
	 * while the frame is over 50 pixels bigger than the stored screen size on both axes, and
	 * clamps so the frame still covers 0..screenWidth and 0..screenHeight; otherwise it snaps back
	 * to full screen.
	 */
	private void zoom(float percent, int mode) {
		if (mode == 3) {
			// 放大
			setFrame(getLeft() - (int) (getWidth() * percent), getTop()
					- (int) (getHeight() * percent),
					getRight() + (int) (getWidth() * percent),
					getBottom() + (int) (getHeight() * percent));
			fitImageBounds();

		} else if (mode == 4) {
			// E.g. a screen 1080 wide and a frame 1200 wide: 1200 > 1130, so each side moves in by
			// 48 pixels, and the clamps stop the edges crossing the screen bounds.
			if (getWidth() > screenWidth + 50 && getHeight() > screenHeight + 50) {
				int left = getLeft() + (int) (getWidth() * percent);
				if (left > 0) {
					left = 0;
				}
				int top = getTop() + (int) (getHeight() * percent);
				if (top > 0) {
					top = 0;
				}
				int right = getRight() - (int) (getWidth() * percent);
				if (right < screenWidth) {
					right = screenWidth;
				}
				int bottom = getBottom() - (int) (getHeight() * percent);
				if (bottom < screenHeight) {
					bottom = screenHeight;
				}
				setFrame(left, top, right, bottom);
				fitImageBounds();
			} else {
				// 还原
				// 重新复现图片原来的大小和位置，否则会变形,位置乱掉
				setFrame(0, 0, screenWidth, screenHeight);
				// The restored frame size becomes the new reference size. Both branches below end
				// with the scaled size equal to that frame size, since the ratio they use is the
				// frame's own.
				screenHeight = viewHeight = this.getHeight();
				screenWidth = viewWidth = this.getWidth();
				if ((float) bitmapWidth / bitmapHeight < (float) screenWidth
						/ screenHeight) {
					this.scaledHeight = screenHeight;
					this.scaledWidth = this.scaledHeight * screenWidth / screenHeight;
				} else {
					this.scaledWidth = screenWidth;
					this.scaledHeight = this.scaledWidth * screenHeight / screenWidth;
				}

			}
		}
		lastZoomMode = mode;
		lastZoomScale = percent;
	}


	/**
	 * Returns true for every event, so this view consumes all touches it gets.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		fitImageBounds();
		touchEnded = false;

		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN: {
			pressTime = System.currentTimeMillis();
			touchMode = 1;
			downRawX = (int) event.getRawX();
			lastRawY = (int) event.getRawY();
			downOffsetX = (int) event.getX();
			downOffsetY = lastRawY - this.getTop();

			if (event.getPointerCount() == 2) {
				startSpacing = spacing(event);
			}
			
			pressRawX = (int) event.getRawX();
			downRawY = (int) event.getRawY();
			
			// A press within 15 pixels across of the previous release marks a possible double tap;
			// releaseRawX stays 0 until the first release, so the very first press never counts.
			if( pressRawX > 0 && releaseRawX > 0 && pressRawX - releaseRawX < 15 && pressRawX - releaseRawX > -15){
				doubleTapPending = true;
			}
			
			break;
		}

		case MotionEvent.ACTION_POINTER_UP: {
			touchMode = 0;
			break;
		}

		case MotionEvent.ACTION_UP: {
			touchMode = 0;
			
			releaseRawX = (int) event.getRawX();
			upRawY = (int) event.getRawY();
			releaseTime = System.currentTimeMillis();
			
			// Fills the first empty slot with this release time; the swap below keeps the older
			// time first.
			if( firstTapTime == -1){
				firstTapTime = releaseTime;
			}else if( secondTapTime == -1){
				secondTapTime = releaseTime;
			}
			
			if (firstTapTime != -1 && secondTapTime != -1) {
				if (secondTapTime < firstTapTime) {
					long tmp = firstTapTime;
					firstTapTime = secondTapTime;
					secondTapTime = tmp;
				}
			}
			
			if (firstTapTime != -1 && secondTapTime != -1) {
				// Two releases under 500 ms apart, with a nearby press, count as a double tap.
				// State resets and the event ends here, so the Activity stays open.
				if(secondTapTime - firstTapTime < 500 && doubleTapPending == true){
					firstTapTime = -1;
					secondTapTime = -1;
					doubleTapPending = false;
					touchEnded = true;
					break;
				}else{
					// Too slow: the newer release becomes the first tap for the next comparison.
					firstTapTime = secondTapTime;
					secondTapTime = -1;
				}
			}
			
			touchEnded = true;
			
			// Each axis counts as still when press and release are under 15 pixels apart, e.g. a
			// press at x 300 and release at x 310.
			boolean xShouldFinish = false;
			boolean yShouldFinish = false;
			
			if( pressRawX > releaseRawX){
				//left slide
				if( pressRawX - releaseRawX < 15 ){
					xShouldFinish = true;
				}
			}else{
				//right slide
				if( releaseRawX - pressRawX < 15 ){
					xShouldFinish = true;
				}
			}
			
			if( downRawY > upRawY){
				//upward slide
				if( downRawY - upRawY < 15 ){
					yShouldFinish = true;
				}
			}else{
				//downward slide
				if( upRawY - downRawY < 15 ){
					yShouldFinish = true;
				}
			}
			
			
			// Only a still tap shorter than 400 ms closes the screen; the cast needs the view's
			// context to be an Activity, or it throws ClassCastException.
			if(releaseTime - pressTime < 400 && xShouldFinish && yShouldFinish){
				((Activity) context).finish();
			}
			break;
		}

		case MotionEvent.ACTION_POINTER_DOWN: {
			// Two fingers more than 10 pixels apart start a pinch and set the spacing that later
			// moves are measured against.
			if (spacing(event) > 10f) {
				midPoint.set((event.getX(0) + event.getX(1)) / 2,
						(event.getY(0) + event.getY(1)) / 2);

				touchMode = 2;
				startSpacing = spacing(event);
			}
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			if (touchMode == 1) {
				
				// Keeps the finger at the same spot inside the view: left is the pointer's raw X
				// minus the press offset, and right adds the current width.
				int left = downRawX - downOffsetX;
				int top = lastRawY - downOffsetY;
				int right = downRawX + this.getWidth() - downOffsetX;
				int bottom = lastRawY - downOffsetY + this.getHeight();

				// An axis on which the image is smaller than the screen keeps its current
				// position.
				if (this.scaledHeight < screenHeight) {
					top = this.getTop();
					bottom = this.getBottom();
				}

				if (this.scaledWidth < screenWidth) {
					left = this.getLeft();
					right = this.getRight();
				}

				// Frames move only after a pinch-out has begun. The clamps slide the frame back to
				// cover the screen, e.g. left 20 and right 1220 on a 1080 screen become 0 and
				// 1200.
				if (zoomStarted) {

					if (left > 0) {
						right = right - left;
						left = 0;
					}
					if (right < screenWidth) {
						left = left + (screenWidth - right);
						right = screenWidth;
					}
					if (top > 0) {
						bottom = bottom - top;
						top = 0;
					}
					if (bottom < screenHeight) {
						top = top + (screenHeight - bottom);
						bottom = screenHeight;
					}

					this.setFrame(left, top, right, bottom);
					fitImageBounds();

				}

				downRawX = (int) event.getRawX();
				lastRawY = (int) event.getRawY();
			} else if (touchMode == 2) {
				if (spacing(event) > 10f) {
					
					currentSpacing = spacing(event);
					float change = currentSpacing - startSpacing;

					// Only a spacing change over 5 pixels counts as a step. startSpacing then
					// moves to the new spacing, so a slow pinch gives one step for each such
					// change.
					if (!(change == 0) && (Math.abs(change) > 5f)) {
						if (change > 0) {
							// 放大
							if (zoomStarted == false) {
								// The first pinch-out takes the frame's current size as the
								// reference screen size and sets the scaled size before any
								// growth.
								zoomStarted = true;
								viewHeight = this.getHeight();
								viewWidth = this.getWidth();
								screenWidth = viewWidth;
								screenHeight = viewHeight;
								if ((float) bitmapWidth / bitmapHeight < (float) screenWidth
										/ screenHeight) {
									this.scaledHeight = screenHeight;
									this.scaledWidth = this.scaledHeight * screenWidth
											/ screenHeight;
								} else {
									this.scaledWidth = screenWidth;
									this.scaledHeight = this.scaledWidth
											* screenHeight / screenWidth;
								}
							}
							zoom(zoomStep, 3);
						} else if (this.getWidth() > screenWidth
								|| this.getHeight() > screenHeight) {
							// Shrinking is asked for only while the frame is still larger than the
							// reference size on either axis.
							zoom(zoomStep, 4);
						}
						startSpacing = currentSpacing;
					}
				}
			}
			break;
		}
		}
		return true;
	}

}
