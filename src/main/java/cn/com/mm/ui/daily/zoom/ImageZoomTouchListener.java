/*
 * Touch listener that lets one finger drag and two fingers pinch-zoom an ImageView by editing its
 * image matrix. mode tracks the gesture: 0 idle, 1 dragging, 2 zooming. The down events capture
 * the gesture's start state in startMatrix, startPoint, midPoint and oldDist. Each move rebuilds
 * matrix from startMatrix, so changes do not pile up across moves, and the result is applied to
 * the view after every event.
 */
package cn.com.mm.ui.daily.zoom;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class ImageZoomTouchListener implements View.OnTouchListener {
	Matrix matrix = new Matrix();
	Matrix startMatrix = new Matrix();
	int mode = 0;
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float oldDist = 1.0f;

	/**
	 * Distance between pointers 0 and 1, e.g. offsets of 30 and 40 give 50; the event must hold at
	 * least two pointers.
	 */
	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt((x * x) + (y * y));
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// The listener must be attached to an ImageView, or this cast throws.
		ImageView view = (ImageView) v;
		dumpEvent(event);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Starting from the view's current matrix lets a new drag continue from where the last
			// gesture left the image.
			this.matrix.set(view.getImageMatrix());
			this.startMatrix.set(this.matrix);
			this.startPoint.set(event.getX(), event.getY());
			this.mode = 1;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture, so after a pinch the remaining finger does not
			// drag until it is lifted and pressed again.
			this.mode = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (this.mode == 1) {
				this.matrix.set(this.startMatrix);
				this.matrix.postTranslate(event.getX() - this.startPoint.x,
						event.getY() - this.startPoint.y);
				break;
			} else if (this.mode == 2) {
				// A spacing of 10 or less leaves the matrix as the previous move set it; otherwise
				// fingers first 100 apart and now 150 apart scale by 1.5 about the starting
				// midpoint.
				float newDist = spacing(event);
				if (newDist > 10.0f) {
					this.matrix.set(this.startMatrix);
					float scale = newDist / this.oldDist;
					this.matrix.postScale(scale, scale, this.midPoint.x,
							this.midPoint.y);
					break;
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			this.oldDist = spacing(event);
			// A pinch begins only when the fingers start more than 10 apart, which keeps the
			// divisor oldDist away from zero; otherwise mode stays as it was.
			if (this.oldDist > 10.0f) {
				this.startMatrix.set(this.matrix);
				this.midPoint.set((event.getX(0) + event.getX(1)) / 2.0f,
						(event.getY(0) + event.getY(1)) / 2.0f);
				this.mode = 2;
				break;
			}
			break;
		}
		float[] m = new float[9];
		this.matrix.getValues(m);
		view.setImageMatrix(this.matrix);
		// Returning true keeps the view receiving the later events of the gesture.
		return true;
	}

	// builds a debug description of the event; the text is not used
	private static void dumpEvent(MotionEvent event) {
		String[] names = { "DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE",
				"POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?" };
		StringBuilder sb = new StringBuilder();
		int action = event.getAction();
		int actionCode = action & MotionEvent.ACTION_MASK;
		sb.append("event ACTION_").append(names[actionCode]);
		if (actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP) {
			// The bits above ACTION_POINTER_INDEX_SHIFT hold the index of the pointer that went
			// down or up.
			sb.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
			sb.append(")");
		}
		sb.append("[");
		for (int i = 0; i < event.getPointerCount(); i++) {
			sb.append("#").append(i);
			sb.append("(pid ").append(event.getPointerId(i));
			sb.append(")=").append((int) event.getX(i));
			sb.append(",").append((int) event.getY(i));
			if (i + 1 < event.getPointerCount())
				sb.append(";");
		}
		sb.append("]");
	}
}
