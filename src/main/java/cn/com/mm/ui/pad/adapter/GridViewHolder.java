/*
 * Holder kept in a grid cell's view tag, caching its ImageView.
 */
package cn.com.mm.ui.pad.adapter;

import android.widget.ImageView;

final class GridViewHolder {
	GridViewHolder(GridAdapter owner) {
		this.owner = owner;
	}

	ImageView image;
	final GridAdapter owner;
}
