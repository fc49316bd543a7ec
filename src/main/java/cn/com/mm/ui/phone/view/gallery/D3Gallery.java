package cn.com.mm.ui.phone.view.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The magazine home's gallery of serials (layout magazine_home).
 */
public class D3Gallery extends Gallery {

	public D3Gallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
