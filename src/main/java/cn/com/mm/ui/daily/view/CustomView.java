/*
 * Draws an image view with a faint circular outline and a red arc on top of its normal content.
 * Every constructor sets up the three Paint objects the same way. draw() uses the shadow and arc
 * paints, and the reverse and progress fields set where the arc sits and how long it is.
 */
package cn.com.mm.ui.daily.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomView extends ImageView {
	private boolean reverse = false;
	/**
	 * The arc sweeps 360 * (1 - progress) degrees, so at the initial value of 1 no arc is drawn
	 * and at 0 a full ring is drawn.
	 */
	private float progress = 1;
	Paint arcPaint = new Paint();
	Paint whitePaint;
	Paint shadowPaint;

	public CustomView(Context context) {
		super(context);

		arcPaint.setAntiAlias(true);
		arcPaint.setColor(Color.RED);
		arcPaint.setAlpha(255);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(4);

		whitePaint = new Paint();
		whitePaint.setAntiAlias(true);
		whitePaint.setColor(Color.WHITE);

		shadowPaint = new Paint();
		shadowPaint.setAntiAlias(true);
		shadowPaint.setColor(Color.argb(50, 0, 0, 0));
		shadowPaint.setStyle(Paint.Style.STROKE);
		shadowPaint.setStrokeWidth(4);
		
	}

	public CustomView(Context context, AttributeSet set) {
		super(context, set);

		arcPaint.setAntiAlias(true);
		arcPaint.setColor(Color.RED);
		arcPaint.setAlpha(255);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(4);

		whitePaint = new Paint();
		whitePaint.setAntiAlias(true);
		whitePaint.setColor(Color.WHITE);

		shadowPaint = new Paint();
		shadowPaint.setAntiAlias(true);
		shadowPaint.setColor(Color.argb(50, 0, 0, 0));
		shadowPaint.setStyle(Paint.Style.STROKE);
		shadowPaint.setStrokeWidth(4);
	}

	public CustomView(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);

		arcPaint.setAntiAlias(true);
		arcPaint.setColor(Color.RED);
		arcPaint.setAlpha(255);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(4);

		whitePaint = new Paint();
		whitePaint.setAntiAlias(true);
		whitePaint.setColor(Color.WHITE);

		shadowPaint = new Paint();
		shadowPaint.setAntiAlias(true);
		shadowPaint.setColor(Color.argb(50, 0, 0, 0));
		shadowPaint.setStyle(Paint.Style.STROKE);
		shadowPaint.setStrokeWidth(4);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// The 4-pixel inset of the circle and of the arc rectangle matches the 4-pixel stroke
		// width; the radius is taken from the height alone.
		canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, getHeight() / 2.0f - 4,
				shadowPaint);
		
		// Android angles run clockwise from 3 o'clock, so the arc is centred on 270 (top) when
		// reversed and on 90 (bottom) otherwise. For example, progress 0.75 gives a 90-degree
		// sweep that starts at 90 - 45 = 45 and covers 45 to 135.
		if (reverse == true) {
			float startAngle = (270)
					- (1 - progress) * 360 / 2;
			float sweepAngle = 360 * (1 - progress);
			canvas.drawArc(new RectF(4, 4, getWidth() - 4, getHeight() - 4),
					startAngle, sweepAngle, false, arcPaint);
		} else {
			float startAngle = (90)
					- (1 - progress) * 360 / 2;
			float sweepAngle = 360 * (1 - progress);
			canvas.drawArc(new RectF(4, 4, getWidth() - 4, getHeight() - 4),
					startAngle, sweepAngle, false, arcPaint);
		}
	}

}
