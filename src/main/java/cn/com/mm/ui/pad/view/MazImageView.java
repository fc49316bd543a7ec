package cn.com.mm.ui.pad.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An image with a progress view that ImageLoadCallback hides, through handler, once the bitmap
 * is set.
 */
public class MazImageView extends ImageView {
	Handler handler = new Handler();
	View progressView;

	public MazImageView(Context context) {
		super(context);
	}

	public MazImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
