/*
 * Keeps one grid cell's image view and progress bar for reuse.
 */
package cn.com.mm.ui.phone.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

final class GridItemHolder
{
    ImageView icon;
    ProgressBar progressBar;

   
}
