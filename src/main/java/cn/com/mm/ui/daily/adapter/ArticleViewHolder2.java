/*
 * Holds the views of one article row, looked up once when the row is inflated and kept as the
 * row's tag, so a recycled row is rebound without searching its layout again.
 */
package cn.com.mm.ui.daily.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ArticleViewHolder2
{
  ImageView imageView;
  RelativeLayout imageFrame;
  TextView titleView;
  TextView viewCountView;
  TextView commentCountView;
  TextView deleteView;
  LinearLayout shareLayout;
  ProgressBar progressBar;
  TextView sourceView;
  LinearLayout discussLayout;
  TextView timeView;
  TextView summaryView;
  LinearLayout tagsLayout;
}
