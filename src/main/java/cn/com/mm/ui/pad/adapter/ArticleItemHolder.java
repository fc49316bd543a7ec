/*
 * Holds a row's image and title views plus the GridWithHeaderAdapter that created it.
 */
package cn.com.mm.ui.pad.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ArticleItemHolder {
	ImageView image;
	TextView title;
	final GridWithHeaderAdapter owner;

	ArticleItemHolder(GridWithHeaderAdapter adapter) {
		owner = adapter;
	}
}
