/*
 * Draws a circular progress overlay over an image: a translucent white disc that fills the view,
 * plus a solid white pie that starts at the top and covers the part not yet done. setProgress
 * clamps the value into 0..1 and invalidates the view so draw repaints with it.
 */
package cn.com.mm.ui.daily.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DownloadCustomView extends ImageView {
	private boolean animating = false;
	/**
	 * The pie covers 1 - progress of the circle, so the default 1.0 draws no pie at all.
	 */
	private float progress = 1.0f; // from 0 to 1.0

	Paint outerRingPaint = new Paint();
	Paint centerPaint;
	Paint borderPaint;
	Paint ringPaint;
	Paint trackPaint;
	Paint progressPaint;

	public DownloadCustomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		outerRingPaint.setAntiAlias(true);
		outerRingPaint.setColor(Color.argb(0xff, 0x00, 0x00, 0x00));
		outerRingPaint.setAlpha(0xff);
		outerRingPaint.setStyle(Paint.Style.STROKE);
		outerRingPaint.setStrokeWidth(9);

		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(Color.argb(0xff, 0x00, 0x00, 0x00));
		borderPaint.setAlpha(0xff);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2);

		centerPaint = new Paint();
		centerPaint.setAntiAlias(true);
		centerPaint.setColor(Color.argb(0xff, 0xff, 0xff, 0xff));

		ringPaint = new Paint();
		ringPaint.setAntiAlias(true);
		ringPaint.setColor(Color.argb(0xff, 0xff, 0xff, 0xff));
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(7);
		
		trackPaint = new Paint();
		trackPaint.setAntiAlias(true);
		trackPaint.setColor(Color.argb(0xff, 0xff, 0xff, 0xff));
		trackPaint.setAlpha(0x99);
		trackPaint.setStyle(Paint.Style.FILL);
		
		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setColor(Color.argb(0xff, 0xff, 0xff, 0xff));
		progressPaint.setAlpha(0xff);
		progressPaint.setStyle(Paint.Style.FILL);
	}

	public DownloadCustomView(Context context) {
		super(context);
		init();
	}

	public DownloadCustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * Out-of-range values are pinned rather than rejected: 1.3 becomes 1.0, which draws no pie,
	 * and -0.2 becomes 0, which draws a full pie.
	 */
	public final void setProgress(float progress) {
		if( progress < 0){
			progress = 0;
		}
		
		if( progress > 1.0f){
			progress = 1.0f;
		}
        animating = false;
        this.progress = progress;
        this.invalidate();
	}
	
	@Override
	public void draw(Canvas canvas) {
		// Painting after super.draw puts both layers on top of the image and its background.
		super.draw(canvas);
		
		RectF trackRect = new RectF(0, 0, getWidth(), getHeight());   
        canvas.drawArc(trackRect, 0, 360, false, trackPaint);
        
        // At progress 0.25 the pie sweeps 270 degrees clockwise from 12 o'clock (-90 degrees),
        // leaving a quarter of the translucent disc showing.
        float degree = 360.0F * (1.0F - progress);
        RectF arc = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawArc(arc, -90.0f, degree, true, progressPaint);
	}
}
