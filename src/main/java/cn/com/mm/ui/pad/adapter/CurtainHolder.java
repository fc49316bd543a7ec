/*
 * Caches the image, title and subtitle views of one CurtainAdapter row.
 */
package cn.com.mm.ui.pad.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CurtainHolder {
	ImageView image;
	TextView title;
	TextView subtitle;
	final CurtainAdapter owner;

	CurtainHolder(CurtainAdapter adapter) {
		owner = adapter;
	}

}
