/*
 * Binds a list of Article objects to list rows that show an image, a title, a subtitle and a
 * price. Rows reuse their views through a ListItemHolder kept in the view tag. Each row's icon is
 * tagged with the article's image URL, and its progress bar with that URL prefixed by "p_". The
 * asynchronous load callback looks both up through the list view, so a finished image only reaches
 * the row still bound to that URL, and the spinner hide is posted through the shared handler.
 */
package cn.com.mm.ui.phone.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.bean.Article;
import cn.com.mm.callback.BitmapCallback;
import cn.com.mm.callback.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class ListItemAdapter extends BaseAdapter
{
    private List items;
    private Context context;
    private ImageLoader loader;
    ListView listView;
    Handler handler;

    public ListItemAdapter(Context context, List items, ListView listView, Handler handler)
    {
        this.context = context;
        this.listView = listView;
        this.items = items;
        loader = new ImageLoader();
        this.handler = handler;
    }
        
    public final List getItems()
    {
        return items;
    }

    public final void setItems(List list)
    {
        items = list;
    }

    /**
     * Returns a new ArrayList holding the same element references, so later additions to or
     * removals from the adapter's list do not change the copy.
     */
    public final List copyItems()
    {
        ArrayList copy = new ArrayList();
        copy.addAll(items);
        return copy;
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int position)
    {
        // A null list, or a position at or past the end, gives null instead of throwing.
        if(items!=null&&position<items.size()){
        	return items.get(position);
        }else{
        	return null;
        }
 
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        if(items==null||items.isEmpty()){
        	return null;
        }
       	ListItemHolder holder=new ListItemHolder(this);
        // Inflation needs an Activity, so the context given to the constructor must be one or this
        // cast throws.
        Activity activity = (Activity)context;
        if (view == null)
        {
            view = activity.getLayoutInflater().inflate(R.layout.list_item, null);
            holder.icon = (ImageView)view.findViewById(R.id.icon);
            holder.badge = (ImageView)view.findViewById(R.id.badge);
            holder.title = (TextView)view.findViewById(R.id.title);
            holder.subtitle = (TextView)view.findViewById(R.id.subtitle);
            holder.price = (TextView)view.findViewById(R.id.price);
            holder.progress = (ProgressBar)view.findViewById(R.id.progress);
            view.setTag(holder);
        }	else
        {
            holder = (ListItemHolder)view.getTag();
        }
        Article article = (Article)getItem(position);
        String urlStr = article.getImageUrl();
       
        // a recycled view without a usable holder is inflated again
        if(holder==null || holder.icon==null){
        	holder=new ListItemHolder(this);
            view = activity.getLayoutInflater().inflate(R.layout.list_item, null);
            holder.icon = (ImageView)view.findViewById(R.id.icon);
            holder.badge = (ImageView)view.findViewById(R.id.badge);
            holder.title = (TextView)view.findViewById(R.id.title);
            holder.subtitle = (TextView)view.findViewById(R.id.subtitle);
            holder.price = (TextView)view.findViewById(R.id.price);
            holder.progress = (ProgressBar)view.findViewById(R.id.progress);
            view.setTag(holder);
        }
        
        // The placeholder and the visible spinner are set first, so a recycled row never shows the
        // previous row's image while loading.
        holder.icon.setImageResource(R.drawable.loading_small);
        holder.progress.setVisibility(View.VISIBLE);
        holder.icon.setTag(urlStr);
        holder.progress.setTag((new StringBuilder("p_")).append(urlStr).toString());
        Bitmap bitmap = loader.loadBitmapAsync(urlStr, new BitmapCallback()
        {

            public void onBitmapSaved(Bitmap bitmap, String urlStr)
            {
                ImageView iv=(ImageView)listView.findViewWithTag(urlStr);
               	ProgressBar pb=(ProgressBar)listView.findViewWithTag((new StringBuilder("p_")).append(urlStr).toString());
                // Only a row still tagged with this URL receives the bitmap; a recycled row now
                // bound to another article is left alone.
                if (iv != null && bitmap != null && !bitmap.isRecycled())
                {
                	handler.post(new Runnable()
                	{
                		public void  run()
                    	{
                    		pb.setVisibility(View.INVISIBLE);
                    	}	
                	});
                    iv.setImageBitmap(bitmap);
                }
            }
        }
);
        // A bitmap returned at once is shown straight away; INVISIBLE hides the spinner but keeps
        // its space in the row layout.
        if (bitmap != null && !bitmap.isRecycled())
        {
        	holder.progress.setVisibility(View.INVISIBLE);
        	holder.icon.setImageBitmap(bitmap);
        }
        // A null or empty title or subtitle collapses its view with GONE, so the row takes no
        // space for it.
        if (article.getTitle() != null && !"".equals(article.getTitle()))
        {
            holder.title.setText(article.getTitle());
            holder.title.setVisibility(View.VISIBLE);
        } else
        {
            holder.title.setVisibility(View.GONE);
        }
        if (article.getSubtitle() != null && !"".equals(article.getSubtitle()))
        {
            holder.subtitle.setText(article.getSubtitle());
            holder.subtitle.setVisibility(View.VISIBLE);
        } else
        {
            holder.subtitle.setVisibility(View.GONE);
        }
        // The price is written on every bind, so a recycled row never keeps an old price.
        holder.price.setText(article.getPrice());
        return view;
    }
}
