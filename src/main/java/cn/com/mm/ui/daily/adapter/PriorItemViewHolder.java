/*
 * Caches a prior row's title, two images and their spinners, kept as the row view's tag so
 * recycled rows skip the view lookups.
 */
package cn.com.mm.ui.daily.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Prior news view holder
 * 
 */
final class PriorItemViewHolder {
	TextView titleView;
	ImageView firstImageView;
	ProgressBar firstProgressBar;
	ImageView secondImageView;
	ProgressBar secondProgressBar;
}
