/*
 * Holds the child views of one article row, found once when getView inflates the row and stored as
 * the row's tag. Recycled rows reuse the holder instead of calling findViewById again.
 */
package cn.com.mm.ui.phone.adapter;

import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ArticleViewHolder {
	View container;
	View tagRow;
	View footer;
	TextView titleView;
	TextView timeView;
	TextView sourceView;
	TextView commentView;
	ImageView coverImage;
	TextView countView;
	TextView titleText;
	TextView subtitleText;
	TextView actionText;
	TextView favoriteText;
	TextView shareText;
	ProgressBar loadingBar;
	TextView labelText;
	View divider;
	/**
	 * Holds one child view per ImageInfo of the bound article, positioned by absolute coordinates.
	 */
	AbsoluteLayout tagLayout;
	RelativeLayout coverContainer;
}
