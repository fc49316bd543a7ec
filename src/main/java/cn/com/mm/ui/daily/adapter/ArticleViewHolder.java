/*
 * Caches the views of one article row so that a recycled row can be filled again without looking
 * each view up anew. Both the class and its fields are package-private, so only code in this
 * package can reach them.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Plain holder of the views of one DailyListAdapter2 article row.
 */
final class ArticleViewHolder {
	TextView categoryText;
	View categoryLine;
	TextView titleText;
	TextView sourceText;
	ImageView imageView;
	ProgressBar progressBar;
	TextView summaryText;
	RelativeLayout bottomLayout;
	TextView shareCountText;
	LinearLayout shareLayout;
	TextView discussCountText;
	LinearLayout discussLayout;
	LinearLayout tagLayout;
	TextView publishTimeText;
	TextView adTimeText;
	View bottomLine;
	View bottomGap;
}
