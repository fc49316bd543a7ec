/*
 * Holder for a single ImageView. Unlike the other holders here, it keeps no owner reference.
 */
package cn.com.mm.ui.pad.adapter;

import android.widget.ImageView;

final class ImageHolder {
	ImageView image;
}
