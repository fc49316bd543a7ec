/*
 * Caches the image and three text views of one CurtainListAdapter row, stored as the row's tag.
 */
package cn.com.mm.ui.pad.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CurtainDetailHolder {
	ImageView image;
	TextView title;
	TextView subtitle;
	TextView footer;
	final CurtainListAdapter owner;

	CurtainDetailHolder(CurtainListAdapter curtainListAdapter) {
		owner = curtainListAdapter;
	}
}
