/*
 * Draws a grey one-pixel line along the bottom of the view, with a triangular peak near its left
 * end, over whatever image the view holds.
 */
package cn.com.mm.ui.daily.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import cn.com.mm.cache2.DisplayHelper;

public class DiscussLineView extends ImageView {
	private int strokeWidth = 1;
	Paint linePaint = new Paint();
	private DisplayHelper displayHelper;
	DisplayMetrics displayMetrics;

	public DiscussLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		linePaint.setAntiAlias(true);
		linePaint.setColor(Color.argb(0xff, 0xaa, 0xaa, 0xaa));
		linePaint.setAlpha(0xff);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(strokeWidth);
		displayHelper = new DisplayHelper(context);
		
		displayMetrics = context.getResources().getDisplayMetrics();
	}

	public DiscussLineView(Context context) {
		super(context);
		init(context);
	}

	public DiscussLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = this.getHeight();
		// All x positions derive from the height h: a flat run from 0 to h, a rise to the peak at
		// 1.5h near the top, a fall back at 2h, then a flat run to the right edge. For h = 20 the
		// peak sits at x 30, y 1.
		canvas.drawLine(0, height -strokeWidth,  height, height -strokeWidth, linePaint);
		canvas.drawLine( height,  height -strokeWidth , height+height/2,  1, linePaint);
		canvas.drawLine( height+height/2,  1, height*2, height -strokeWidth, linePaint);
		canvas.drawLine( height*2, height -strokeWidth,  getWidth(), height -strokeWidth, linePaint);
	}

}
