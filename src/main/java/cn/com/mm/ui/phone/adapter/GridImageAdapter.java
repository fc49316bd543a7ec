/*
 * Binds a list of image URL strings to a grid in which each cell shows an image and a progress
 * bar. The constructor sizes the grid's gaps so that three fixed-width columns fill the screen.
 * getView tags each cell's views with its URL and starts an asynchronous load. The callback finds
 * the cell again by tag through the grid, so a bitmap only lands on a cell that still shows that
 * URL, and it hides the spinner by posting through the shared handler.
 */
package cn.com.mm.ui.phone.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.com.mm.R;
import cn.com.mm.callback.BitmapCallback;
import cn.com.mm.callback.ImageLoader;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter
{
    GridView grid;
    Handler handler;
    private Activity activity;
    private ImageLoader loader;
    private ArrayList imageUrls;
    private float spacing;
    private final float screenWidth;
    
    public GridImageAdapter(Activity context, ArrayList list, GridView gridView, Handler handler)
    {
        imageUrls = list;
        activity = context;
        loader = new ImageLoader();
        grid = gridView;
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        // There are four equal gaps: the left margin, two between the columns and the right
        // margin. Example: 720 px wide at density 2 gives (720 - 546) / 4 = 43.5, cast to 43.
        spacing = (screenWidth - (91.0F * metrics.density) * 3F) / 4F;
        grid.setHorizontalSpacing((int)spacing);
        grid.setVerticalSpacing((int)spacing);
        // This cast requires the grid to sit in a RelativeLayout; any other parent layout makes it
        // throw ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)grid.getLayoutParams();
        params.leftMargin = (int)spacing;
        params.rightMargin = (int)spacing;
        params.topMargin = (int)spacing;
        grid.setLayoutParams(params);
        this.handler = handler;
    }

    public final int getCount()
    {
        return imageUrls.size();
    }

    public final Object getItem(int i)
    {
        return imageUrls.get(i);
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        if (imageUrls == null || imageUrls.isEmpty())
            return null;
        GridItemHolder holder = new GridItemHolder();
        if (view == null)
        {
            view = activity.getLayoutInflater().inflate(R.layout.grid_item, null);
            holder.icon = (ImageView)view.findViewById(R.id.grid_icon);
            holder.progressBar = (ProgressBar)view.findViewById(R.id.grid_progress);
            view.setTag(holder);
        } else
        {
            holder = (GridItemHolder)view.getTag();
        }
        String imgUrl = (String)imageUrls.get(position);
        holder.icon.setTag(imgUrl);
        holder.icon.setImageResource(R.drawable.loading_small);
        // The "p_" prefix keeps the spinner's tag distinct from the icon's tag, so findViewWithTag
        // can find each one separately.
        holder.progressBar.setTag((new StringBuilder("p_")).append(imgUrl).toString());
        holder.progressBar.setVisibility(View.VISIBLE);
        android.graphics.Bitmap bitmap = loader.loadBitmapAsync(imgUrl, new BitmapCallback(){

            public void onBitmapSaved(android.graphics.Bitmap bitmap, String urlStr)
            {
                // The lookups go through the grid rather than the holder, so a recycled cell that
                // is now tagged with another URL is not found and keeps its own image.
                ImageView imageView=(ImageView)grid.findViewWithTag(urlStr);
            	ProgressBar pb=(ProgressBar)grid.findViewWithTag((new StringBuilder("p_")).append(urlStr).toString());
                if (imageView != null && bitmap != null && !bitmap.isRecycled())
                {
                    imageView.setImageBitmap(bitmap);
                    handler.post(new Runnable(){
                        public void  run()
                    	{
                    		pb.setVisibility(View.GONE);
                    	}	
                    });
                }
            }
        }
);
        // A bitmap returned at once is shown without waiting for the callback.
        if (bitmap != null && !bitmap.isRecycled()){
        	holder.icon.setImageBitmap(bitmap);
        	holder.progressBar.setVisibility(View.GONE);
        }
       
        return view;
    }





}
