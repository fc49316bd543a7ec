package cn.com.mm.ui.pad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The covers gallery of the tablet home and of the print edition; its callers use only what
 * Gallery has.
 */
public class MazGallery extends Gallery {

	public MazGallery(Context context) {
		super(context);
	}

	public MazGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
