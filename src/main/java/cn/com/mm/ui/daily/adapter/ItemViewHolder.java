/*
 * Holds one row's image, date text, title text and loading spinner views together.
 */
package cn.com.mm.ui.daily.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class ItemViewHolder
{
  ImageView imageView;
  TextView dateView;
  TextView titleView;
  ProgressBar progressBar;
}
