/*
 * Supplies one icon cell per TabItem for a tab bar. Cells are reused through a TabBarViewHolder
 * kept in the view tag. The first tab also gets a background decoded from a drawable resource, and
 * every other cell clears its background.
 */
package cn.com.mm.ui.phone.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.mm.R;
import cn.com.mm.ui.phone.view.tabbar.TabItem;

import java.util.List;

public final class TabBarAdapter extends BaseAdapter
{
    private Context context;
    private List tabs;

    public TabBarAdapter(Context context, List tabs)
    {
        this.context = context;
        this.tabs = tabs;
    }

    public final int getCount()
    {
        return tabs.size();
    }

    public final Object getItem(int position)
    {
       
        return tabs.get(position);
    }

    public final long getItemId(int position)
    {
       
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {	
        // A null or empty tab list produces no view.
        if (tabs == null || tabs.isEmpty())
            return null;
        TabBarViewHolder holder;
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.tab_item, null);
            holder = new TabBarViewHolder(this);
            holder.icon = (ImageView)view.findViewById(R.id.tab_icon);
            view.setTag(holder);
        } else
        {
            holder = (TabBarViewHolder)view.getTag();
        }
        TabItem tab = (TabItem)tabs.get(position);
        // The icon is reset on every bind, so recycled cells show their own tab.
        holder.icon.setImageResource(tab.getIconResId());
        if (position == 0)
        {
            android.graphics.Bitmap bitmap = null;
            // These options decode at full size with no density scaling or dithering, in
            // ARGB_8888, purgeable with shared input. The bitmap is decoded again on each bind of
            // position 0.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inScaled = false;
            options.inSampleSize = 1;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tab_item_bg, options);
            if (bitmap != null && !bitmap.isRecycled())
            {
                BitmapDrawable background = new BitmapDrawable(bitmap);
                view.setBackgroundDrawable(background);
            }
        } else
        {
            // Clearing is needed because a reused cell may come from position 0 and would
            // otherwise keep its background.
            view.setBackgroundDrawable(null);
        }
        return view;
    }
}
