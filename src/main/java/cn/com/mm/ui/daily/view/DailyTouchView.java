package cn.com.mm.ui.daily.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

/**
 * 滑动. 双指缩放 事件.
 */
public class DailyTouchView extends ImageView {
	/** The listener. */
	private OnSlideOpenListener tapListener;
	/** The can move. */
	public boolean draggable = true;

	/**
	 * These are static, so they are shared by all instances. The (Context, int, int) constructor
	 * replays the last zoom on a new view.
	 */
	public static float lastZoomScale = 0;
	public static int lastZoomMode = 0;

	/**
	 * 手按下的位置.
	 */
	private int downRawX;
	private int downRawY;

	/**
	 * 手抬起的位置.
	 */
	private int upRawX;
	private int upRawY;

	/** The press raw x. */
	private int pressRawX;

	/** The press raw y. */
	private int pressRawY;

	/** The move raw x. */
	private int moveRawX;

	/** The move raw y. */
	private int moveRawY;

	/** The saved left. */
	private int savedLeft = -1;

	/** The touch offset x. */
	private int touchOffsetX;

	/** The touch offset y. */
	private int touchOffsetY;

	/** The saved top. */
	private int savedTop = -1;

	/** The start distance. */
	private float startDistance;

	/** The current distance. */
	private float currentDistance;

	/** The touch mode. */
	private int touchMode = 0;

	/** The zoom step. */
	private float zoomStep = 0.04f;

	/** Screen info. */
	DisplayMetrics dm = getResources().getDisplayMetrics();

	/** The screen width. */
	private int screenWidth = dm.widthPixels;

	/** The screen height. */
	public int screenHeight = dm.heightPixels;

	/** The down time. */
	private long downTime = 0;

	/** The up time. */
	private long upTime = 0;

	/** The anim. */
	private TranslateAnimation bounceAnimation;

	/** The temp width. */
	private int imageWidth = 0;

	/** The temp height. */
	private int imageHeight = 0;

	/** The allow layout. */
	private boolean allowLayout = true;

	/** Whether the cover bitmap has been set. */
	public boolean imageLoaded = false;

	/** Whether the view is ready for moving and zooming. */
	private boolean ready = false;

	/** Whether moving and zooming are locked. */
	private boolean locked = false;

	/** In multi touch. */
	private boolean multiTouch = false;

	/** The initial frame left. */
	private int frameX = 0;

	/** The initial frame top. */
	private int frameY = 0;

	/** The initial frame right. */
	private int frameRight = 0;

	/** The initial frame bottom. */
	private int frameBottom = 0;

	/** The bounds left. */
	private int boundLeft = 0;

	/** The bounds right. */
	private int boundRight = 0;

	/** The bounds top. */
	private int boundTop = 0;

	/** The bounds bottom. */
	private int boundBottom = 0;

	/** is Fit Width. */
	private boolean fitWidth = true;

	private Context context;

	public DailyTouchView(Context context) {
		super(context);

		this.context = context;

	}

	public DailyTouchView(Context context, int width, int height) {
		super(context);

		this.setPadding(0, 0, 0, 0);
		this.screenWidth = width;
		this.screenHeight = height;
		zoom(lastZoomScale, lastZoomMode);
		this.context = context;

	}

	public DailyTouchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public DailyTouchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
	}

	/**
	 * Distance between the first two pointers. It is called only while a second pointer is down.
	 */
	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	// touchMode 3 zooms in, 4 zooms out.
	private void zoom(float zoomStep, int touchMode) {
		if (!allowLayout) {
			return;
		}

		else if (touchMode == 3) {
			boundLeft = getLeft() - (int) (getWidth() * zoomStep);
			boundTop = getTop() - (int) (getHeight() * zoomStep);
			boundRight = getRight() + (int) (getWidth() * zoomStep);
			boundBottom = getBottom() + (int) (getHeight() * zoomStep);

			this.setFrame(boundLeft, boundTop, boundRight, boundBottom);
		} else if (touchMode == 4) {
			// Shrinking stops once either side is under 100 px.
			if (getHeight() < 100) {
				return;
			}
			if (getWidth() < 100) {
				return;
			}

			boundLeft = getLeft() + (int) (getWidth() * zoomStep);
			boundTop = getTop() + (int) (getHeight() * zoomStep);
			boundRight = getRight() - (int) (getWidth() * zoomStep);
			boundBottom = getBottom() - (int) (getHeight() * zoomStep);

			// A shrink is skipped if the new frame would lie entirely outside the screen.
			if (boundRight < 0 || boundLeft > screenWidth
					|| boundTop > screenHeight || boundBottom < 0) {
				return;
			}
			this.setFrame(boundLeft, boundTop, boundRight, boundBottom);
		}
		lastZoomMode = touchMode;
		lastZoomScale = zoomStep;
	}

	/**
	 * Sets the fit bitmap.
	 * 
	 * @param bitmap
	 *            the new fit bitmap
	 */
	public final void setFitBitmap(int screenWidth, int screenHeight,
			Bitmap bitmap) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;

		setBackgroundDrawable(new BitmapDrawable(bitmap));
		// The larger ratio is used so the image covers the screen and is centred by negative
		// offsets. For example, a 600x600 bitmap on a 480x800 screen scales by 1.333 to 800x800 at
		// x = -160, y = 0.
		float fitHeight = (float) (this.screenHeight) / bitmap.getHeight();
		float fitWidth = (float) (this.screenWidth) / bitmap.getWidth();
		float fitScale = fitHeight;
		if (fitWidth > fitHeight)
			fitScale = fitWidth;
		setLayoutParams(new AbsoluteLayout.LayoutParams(
				(int) (bitmap.getWidth() * fitScale),
				(int) (bitmap.getHeight() * fitScale), -((int) (bitmap.getWidth() * fitScale) - this.screenWidth) / 2,
				-((int) (bitmap.getHeight() * fitScale) - this.screenHeight) / 2));
	}

	/** Set when the screen showing this view is gone; bitmaps that arrive later are dropped. */
	public boolean destroyed = false;

	/**
	 * Shows a picture's thumbnail, covering the group that holds this view, until the picture
	 * itself comes. position is the picture's place in that group, which holds this view only.
	 */
	public final void showThumbnail(ViewGroup group, int position, Bitmap bitmap) {
		setCoverBitmap(group.getWidth(), group.getHeight(), bitmap);
	}

	/**
	 * Shows the picture, covering the group that holds this view; from then on it can be dragged
	 * and pinched.
	 */
	public final void showBitmap(ViewGroup group, int position, Bitmap bitmap) {
		setCoverBitmap(group.getWidth(), group.getHeight(), bitmap);
	}

	/**
	 * Sets the tap listener.
	 * 
	 * @param listener
	 *            the new tap listener
	 */
	public final void setTapListener(OnSlideOpenListener listener) {
		tapListener = listener;
	}

	/**
	 * Sets the cover bitmap.
	 * 
	 * @param bitmap
	 *            the new cover bitmap
	 */
	public final void setCoverBitmap(int screenWidth, int screenHeight,
			Bitmap bitmap) {
		imageLoaded = true;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;

		setBackgroundDrawable(new BitmapDrawable(bitmap));

		imageWidth = bitmap.getWidth();
		imageHeight = bitmap.getHeight();

		/** Scale the bitmap so that it covers the screen. */
		float fitHeight = (float) (this.screenHeight) / imageHeight;
		float fitWidth = (float) (this.screenWidth) / imageWidth;
		float fitScale = fitWidth;

		if (fitWidth > fitHeight) {
			this.fitWidth = false;
			fitScale = fitWidth;
		} else {
			this.fitWidth = true;
			fitScale = fitHeight;
		}

		setLayoutParams(new AbsoluteLayout.LayoutParams(
				(int) (imageWidth * fitScale), (int) (imageHeight * fitScale),
				-((int) (imageWidth * fitScale) - this.screenWidth) / 2,
				-((int) (imageHeight * fitScale) - this.screenHeight) / 2));

		// The params just set are read back to record the starting frame. The bounds begin equal
		// to that frame, and ready lets moves and zooms take effect.
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) this
				.getLayoutParams();
		frameX = lp.x;
		frameRight = lp.x + lp.width;
		frameY = lp.y;
		frameBottom = lp.y + lp.height;

		boundLeft = frameX;
		boundRight = frameRight;
		boundTop = frameY;
		boundBottom = frameBottom;
		ready = true;

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// touchMode is 0 when idle, 1 when dragging and 2 when pinching. zoom takes 3 and 4.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_POINTER_DOWN:
			multiTouch = true;
			// A pinch starts only when the fingers are more than 10 px apart, so startDistance is
			// never near zero.
			if (spacing(event) > 10f) {
				touchMode = 2;
				startDistance = spacing(event);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			multiTouch = false;
			touchMode = 0;
			break;
		case MotionEvent.ACTION_DOWN:
			touchMode = 1;
			downRawX = (int) event.getRawX();
			downRawY = (int) event.getRawY();
			// The finger's offset from the view's top-left corner keeps the same point under the
			// finger while dragging.
			touchOffsetX = downRawX - getLeft();
			touchOffsetY = downRawY - getTop();
			if (event.getPointerCount() == 2) {
				startDistance = spacing(event);
			}
			if (!multiTouch) {
				downTime = System.currentTimeMillis();
			}

			/** Record down point position for move judgement. */
			pressRawX = (int) event.getRawX();
			pressRawY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			moveRawX = (int) event.getRawX();
			moveRawY = (int) event.getRawY();

			// A zero-length animation on each move replaces any running bounce, so its leftover
			// translation does not shift the dragged view.
			TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 0);
			anim.setDuration(0);
			startAnimation(anim);

			if (!ready || locked) {

			} else if (touchMode == 1) {
				// The position uses the previous event's raw point. downRawX/Y are advanced after
				// layout.
				int newLeft = downRawX - touchOffsetX;
				int newTop = downRawY - touchOffsetY;
				int newRight = downRawX + getWidth() - touchOffsetX;
				int newBottom = downRawY - touchOffsetY + getHeight();

				if (allowLayout) {
					layout(newLeft, newTop, newRight, newBottom);
				}
				downRawX = (int) event.getRawX();
				downRawY = (int) event.getRawY();
				break;
			} else if (touchMode == 2 && spacing(event) > 15f) {

				currentDistance = spacing(event);
				float distance = currentDistance - startDistance;

				// Each time the finger distance changes by more than 10 px, one zoom step is
				// applied, and the new distance becomes the next baseline.
				if (distance != 0 && Math.abs(distance) > 10) {
					if (distance > 0) {
						zoom(zoomStep, 3);
					} else {
						// Shrinking happens only while the width or height is above half the
						// screen.
						if (getWidth() > screenWidth / 2
								|| getHeight() > screenHeight / 2) {
							zoom(zoomStep, 4);
						}
					}
					startDistance = currentDistance;
				}

			}

			break;
		case MotionEvent.ACTION_UP:
			upRawX = (int) event.getRawX();
			upRawY = (int) event.getRawY();
			upTime = System.currentTimeMillis();

			// A tap means one pointer, under 300 ms, and movement under 20 px on each axis.
			if (!multiTouch && (upTime - downTime) < 300
					&& Math.abs(upRawX - pressRawX) < 20
					&& Math.abs(upRawY - pressRawY) < 20 && tapListener != null) {

				tapListener.onSlideOpen();

			} else {

				// After a drag the view grows step by step until it is at least the screen size in
				// both dimensions.
				while (multiTouch == false
						&& (!(getHeight() >= screenHeight) || !(getWidth() >= screenWidth))) {
					zoom(zoomStep, 3);
				}

				/*********** Vertical Bound rule ***********/
				int destHeightToScreen = 0;
				int destRightToScreen = 0;

				int fromYToDest = 0;
				int fromXToDest = 0;

				// The view is snapped to its edge, and the negated shift becomes the animation's
				// starting offset. For example, a top at -30 is laid out at 0 and then slides from
				// -30 back to 0.
				if (getHeight() <= screenHeight) {
					if (getTop() <= 0) {
						destHeightToScreen = 0 - getTop();
						layout(getLeft(), 0, getRight(), 0 + getHeight());
						fromYToDest = -(destHeightToScreen);
					} else if (getBottom() >= screenHeight) {
						destHeightToScreen = screenHeight - getBottom();
						layout(getLeft(), screenHeight - getHeight(),
								getRight(), screenHeight);
						fromYToDest = -(destHeightToScreen);
					} else {
						fromYToDest = 0;
					}
				} else {

					// For a view taller than the screen, a gap above (top >= 0) pins the top to 0,
					// and a gap below pins the bottom to the screen height.
					destHeightToScreen = 0 - getTop();
					destRightToScreen = screenHeight - getBottom();

					if (destHeightToScreen <= 0) {
						layout(getLeft(), 0, getRight(), 0 + getHeight());
						fromYToDest = -(destHeightToScreen);
					} else if (destRightToScreen >= 0) {
						layout(getLeft(), screenHeight - getHeight(),
								getRight(), screenHeight);
						fromYToDest = -(destRightToScreen);
					}

				}

				/*********** Horizontal Bound rule ***********/
				int destWidthToScreen = 0;
				destRightToScreen = 0;

				if (getWidth() <= screenWidth) {
					if (getLeft() <= 0) {
						destWidthToScreen = 0 - getLeft();
						layout(0, getTop(), 0 + getWidth(), getBottom());
						fromXToDest = -(destWidthToScreen);
					} else if (getRight() >= screenWidth) {
						destWidthToScreen = screenWidth - getRight();
						layout(screenWidth - getWidth(), getTop(), screenWidth,
								getBottom());
						fromXToDest = -(destWidthToScreen);
					} else {
						fromXToDest = 0;
					}
				} else {
					destWidthToScreen = 0 - getLeft();
					destRightToScreen = screenWidth - getRight();

					if (destWidthToScreen <= 0) {
						layout(0, getTop(), 0 + getWidth(), getBottom());
						fromXToDest = -(destWidthToScreen);
					} else if (destRightToScreen >= 0) {
						layout(screenWidth - getWidth(), getTop(), screenWidth,
								getBottom());
						fromXToDest = -(destRightToScreen);
					}
				}

				// The bounce runs only if an edge moved. It lasts 500 ms.
				if (fromXToDest != 0 || fromYToDest != 0) {
					bounceAnimation = new TranslateAnimation(fromXToDest, 0,
							fromYToDest, 0);
					bounceAnimation.setDuration(500);
					startAnimation(bounceAnimation);
				}
				
				touchMode = 0;
			}

			break;
		default:
			break;
		}

		// Every event is consumed, so parents never receive touches that land on this view.
		return true;
	}

}
