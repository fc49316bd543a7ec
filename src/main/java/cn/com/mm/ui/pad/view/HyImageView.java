/*
 * A plain ImageView subclass that adds no behaviour; both constructors only pass their arguments
 * on to ImageView.
 */
package cn.com.mm.ui.pad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The image that ImageViewHolder holds. */
public class HyImageView extends ImageView {

	public HyImageView(Context context) {
		super(context);
	}

	public HyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
