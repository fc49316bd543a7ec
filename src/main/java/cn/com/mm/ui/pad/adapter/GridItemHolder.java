/*
 * Caches one grid cell's image and progress views, stored as the cell's tag.
 */
package cn.com.mm.ui.pad.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

final class GridItemHolder {
	ImageView image;
	ProgressBar progress;
}
