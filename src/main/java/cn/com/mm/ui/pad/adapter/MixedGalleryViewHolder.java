/*
 * Holder kept in a mixed gallery item's view tag, caching its ImageView.
 */
package cn.com.mm.ui.pad.adapter;

import android.widget.ImageView;

final class MixedGalleryViewHolder {
	MixedGalleryViewHolder(MixedGalleryAdapter owner) {
		this.owner = owner;
	}

	ImageView image;
	final MixedGalleryAdapter owner;
}
