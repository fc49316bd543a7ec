/*
 * Caches the views of one list row so a recycled row skips repeated findViewById lookups; owner is
 * the adapter passed in.
 */
package cn.com.mm.ui.phone.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class ListItemHolder
{
    final ListItemAdapter owner;
    ImageView icon;
    ImageView badge;
    ProgressBar progress;
    TextView title;
    TextView subtitle;
    TextView price;

    ListItemHolder(ListItemAdapter adapter)
    {
        owner = adapter;
    }
    
    
    
}
