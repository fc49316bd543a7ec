/*
 * Holds the icon view of one tab cell and the adapter passed in.
 */
package cn.com.mm.ui.phone.adapter;

import android.widget.ImageView;

public final class TabBarViewHolder
{

    final TabBarAdapter owner;
    ImageView icon;

    public TabBarViewHolder(TabBarAdapter owner)
    {
        this.owner = owner;
    }
}
