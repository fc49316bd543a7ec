/*
 * Fills a GridView with image cells for ArticleItem entries, each with its own progress bar. A
 * cell's image is tagged with the rewritten URL and its progress bar with "p_" plus that URL,
 * which is how GridImageCallback later finds both in the grid. An image the ImageLoader returns at
 * once is shown directly and its progress bar hidden through the handler; otherwise the callback
 * does this when loading ends.
 */
package cn.com.mm.ui.pad.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.mm.R;
import cn.com.mm.bean.ArticleItem;
import cn.com.mm.callback.ImageLoader;

import java.util.List;

public final class GridItemAdapter  extends BaseAdapter {
	private Context context;
    private List items;
    /**
     * Package-visible for GridImageCallback's tag lookups.
     */
    GridView grid;
    private ImageLoader imageLoader;
	Handler handler;
    
    public GridItemAdapter(Context context, List items, GridView grid, Handler handler) {
		this.context = context;  
    	this.items = items;  
    	this.grid = grid;
    	this.imageLoader = new ImageLoader();
    	this.handler = handler;
    }

    @Override
    public final int getCount() {
	    return items.size(); 
    }

    @Override
	public final Object getItem(int position) {
		return items.get(position);
	}

    @Override
	public final long getItemId(int position) {
		return position;
	}
    
    
	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		if (items == null || items.isEmpty())
			return null;
		
		GridItemHolder holder;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.type_pad_grid_item, null);
			holder = new GridItemHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.type_pad_grid_item);
			holder.progress = (ProgressBar) convertView.findViewById(R.id.type_pad_grid_item_progress);
			
			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}

		ArticleItem item = (ArticleItem) items.get(position);
		String url = item.getImageUrl();
		// Every "thumb" in the URL becomes "210x", so ".../thumb/a.jpg" becomes ".../210x/a.jpg".
		// A null URL becomes empty, which gives the tags "" and "p_".
		url = (url == null) ? ""
				: url.replace("thumb", "210x");
		holder.progress.setTag("p_" + url);
		holder.image.setTag(url);
		
		Bitmap bitmap = this.imageLoader.loadBitmapAsync(url, new GridImageCallback(this));
		if (bitmap != null && !bitmap.isRecycled()) {
			holder.image.setImageBitmap(bitmap);
			// The cell's own progress bar is hidden, whether or not the cell is attached to the
			// grid yet.
			ProgressBar pb = holder.progress;
			if(pb != null)
				handler.post(new GridProgressHider(this, pb));
		}
		return convertView;
	}
}
