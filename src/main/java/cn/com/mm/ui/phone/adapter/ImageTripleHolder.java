/*
 * Holds three image views for one row, plus the CoverAdapter passed when it is built.
 */
package cn.com.mm.ui.phone.adapter;

import android.widget.ImageView;

final class ImageTripleHolder
{
    final CoverAdapter owner;
    ImageView icon;
    ImageView badge;
    ImageView thumbnail;

    ImageTripleHolder(CoverAdapter adapter)
    {
        owner = adapter;
    }
}
