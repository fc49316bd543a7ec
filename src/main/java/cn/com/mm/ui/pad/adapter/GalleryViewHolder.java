/*
 * Holder kept in a gallery item's view tag, caching its ImageView.
 */
package cn.com.mm.ui.pad.adapter;

import android.widget.ImageView;

final class GalleryViewHolder {
	GalleryViewHolder(GalleryAdapter owner) {
		this.owner = owner;
	}

	ImageView image;
	final GalleryAdapter owner;
}
