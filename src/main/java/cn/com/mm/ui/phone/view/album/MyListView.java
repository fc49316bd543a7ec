/*
 * ListView subclass that adds nothing beyond two constructors passing context, attributes and
 * style straight to ListView.
 */
package cn.com.mm.ui.phone.view.album;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
