/*
 * Holds an icon and a text label for one tab item.
 */
package cn.com.mm.ui.phone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TabItemHolder
{
    ImageView icon;
    TextView label;
}
