/*
 * Feeds a ListView with a header row, one row per prior item and a footer row, so item rows sit at
 * positions 1 to items.size(). getView reuses item rows through a PriorItemViewHolder kept in the
 * view tag, resets their images to a placeholder, then loads up to two cover images. Each
 * ImageView's tag holds the url it currently expects, and the Prior image callbacks compare
 * against it, so a late load meant for a recycled row is dropped. The header button sends a
 * sliding-menu broadcast, and the footer's visibility depends on item count and hideFooter.
 */
package cn.com.mm.ui.daily.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.ui.daily.model.CoverLink;
import cn.com.mm.ui.daily.model.PriorItem;

import java.util.ArrayList;

/**
 * Prior news adapter
 * 
 */
public final class PriorListAdapter extends BaseAdapter {
	Context context;
	ArrayList items;
	/**
	 * Created on the first draw of the last position; hideFooter can hide it only after it exists.
	 */
	View footerView;
	LayoutInflater inflater;
	String title;
	private ImageLoader imageLoader;
	private View headerView;
	private View headerButton;
	private TextView headerTitle;
	/**
	 * Only hideFooter sets this, and nothing in this class clears it.
	 */
	private boolean footerHidden;

	public PriorListAdapter(Context context, ArrayList items, String title) {
		this.context = context;
		this.items = items;
		this.title = title;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader();
	}

	/**
	 * Hides the footer now if getView has created it, and keeps it hidden on later draws.
	 */
	public void hideFooter() {
		footerHidden = true;
		if (footerView != null) {
			footerView.setVisibility(View.GONE);
		}
	}

	@Override
	public int getCount() {
		// One header and one footer around the items: 12 items give 14 rows, with header 0, items
		// 1 to 12 and footer 13.
		return items.size() + 1 + 1;
	}

	@Override
	public Object getItem(int position) {
		// Header and footer rows have no item; other positions map to items.get(position - 1).
		if (position == 0 || position == getCount()-1) {
			return null;
		}
		return items.get(position-1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The header is inflated once and reused; its title is set only on that first call.
		if (position == 0) {
    		if (headerView == null) {
    			if (MyApp.isWideScreen()) {
    				headerView = LayoutInflater.from(context).inflate(R.layout.news_header_tablet, null);
    			} else {
    				headerView = LayoutInflater.from(context).inflate(R.layout.news_header_phone, null);
    			}
    			headerButton = headerView.findViewById(R.id.button_close);
    			
    			headerButton.setOnClickListener(new SlidingMenuClickListener(this));

    			headerTitle = (TextView) headerView.findViewById(R.id.title_text);
    			headerTitle.setText(title);
    		}
    		convertView = headerView;
    	} else if (position == getCount()-1) {
    		if (footerView == null) {
    			if (MyApp.isWideScreen()) {
    				footerView = inflater.inflate(R.layout.more_row_tablet, null);
    			} else {
    				footerView = inflater.inflate(R.layout.more_row_phone, null);
    			}
    			footerView.setOnClickListener(new NoOpClickListener(this));
    		}
    		
    		// The footer is shown only when there are 10 or more items and hideFooter was not called.
    		if (footerHidden || items.size() < 10) {
    			footerView.setVisibility(View.GONE);
    		} else {
    			footerView.setVisibility(View.VISIBLE);
    		}
    		
    		convertView = footerView;
    	} else {
    		// Skips the header row to index into items.
    		int realPosition = position - 1;
		
    		PriorItemViewHolder holder;
    		// A fresh row gets a holder whose child views are looked up once and stored as the
    		// view's tag.
    		if (convertView == null) {
    			holder = new PriorItemViewHolder();
    			View view;
    			if (MyApp.isWideScreen()) {
    				view = inflater.inflate(R.layout.row_prior_image_tablet, null);
    			} else {
    				view = inflater.inflate(R.layout.row_prior_image, null);
    			}
    			// Creating the new row holder
    			
    			holder.titleView = (TextView) view.findViewById(R.id.row_text_headline);
    			
    			holder.firstImageView = (ImageView) view.findViewById(R.id.row_image_left);
    			holder.firstProgressBar = (ProgressBar) view.findViewById(R.id.progress_left);
    			
    			holder.secondImageView = (ImageView) view.findViewById(R.id.row_image_right);
    			holder.secondProgressBar = (ProgressBar) view.findViewById(R.id.progress_right);
    			
    			view.setTag(holder);
    			convertView = view;
    		} else {
    			// Header and footer views carry no tag; with BaseAdapter's default single view
    			// type the list can pass them back as convertView, so a null holder means a new
    			// row is inflated.
    			holder = (PriorItemViewHolder) convertView.getTag();
    			if (holder == null) {
    				holder = new PriorItemViewHolder();
    				View view;
        			if (MyApp.isWideScreen()) {
        				view = inflater.inflate(R.layout.row_prior_image_tablet, null);
        			} else {
        				view = inflater.inflate(R.layout.row_prior_image, null);
        			}
        			// Creating the new row holder
        			
        			holder.titleView = (TextView) view.findViewById(R.id.row_text_headline);
        			
        			holder.firstImageView = (ImageView) view.findViewById(R.id.row_image_left);
        			holder.firstProgressBar = (ProgressBar) view.findViewById(R.id.progress_left);
        			
        			holder.secondImageView = (ImageView) view.findViewById(R.id.row_image_right);
        			holder.secondProgressBar = (ProgressBar) view.findViewById(R.id.progress_right);
        			
        			view.setTag(holder);
        			convertView = view;
    			}
    			
    		}
    		// Retrieves the item for this position
    		PriorItem item = (PriorItem) items.get(realPosition);
    		if (item != null) {
    			holder.titleView.setText(item.getTitle());
    			// Setting the way to act when the user click in the button of
    			// this row
    			holder.titleView.setOnClickListener(new PriorItemTitleClickListener(this, item));

    			// Reset before loading so a recycled row drops the previous item's images;
    			// clearing the tags also makes pending callbacks for the old urls fail their
    			// filename check.
    			holder.firstImageView.setImageResource(R.drawable.default_news);
    			holder.secondImageView.setImageResource(R.drawable.default_news);
    			holder.firstImageView.setTag(null);
    			holder.secondImageView.setTag(null);
    			holder.firstProgressBar.setVisibility(View.VISIBLE);
    			holder.secondProgressBar.setVisibility(View.VISIBLE);
    			
    			// Gets the list of Cover links
    			ArrayList coverLinks = item.getCoverLinks();
    			// Only the first two cover links are used; an empty url leaves the placeholder, a
    			// visible spinner and a null tag.
    			for (int i = 0; i < coverLinks.size(); i++) {
    				CoverLink link = (CoverLink) coverLinks.get(i);
    				String url = link.getUrl();
    				if (url == null || "".equals(url)) {
    					continue;
    				}
    				
    				if (i == 0) {
    					// A bitmap returned at once is shown immediately; otherwise the callback
    					// sets it later, if the row still shows this url.
    					holder.firstImageView.setTag(url);
    					Bitmap bmp = imageLoader.loadBitmapAsync(url, new FirstPriorImageLoadCallback(this, holder.firstImageView, holder.firstProgressBar));
    					if (bmp != null && !bmp.isRecycled()) {
    						holder.firstImageView.setImageBitmap(bmp);
    						holder.firstProgressBar.setVisibility(View.GONE);
    					}
    				} else if (i == 1) {
    					// The tag is set before the load starts so the callback can match it
    					// whenever it fires.
    					holder.secondImageView.setTag(url);
    					Bitmap bmp = imageLoader.loadBitmapAsync(url, new SecondPriorImageLoadCallback(this, holder.secondImageView, holder.secondProgressBar));
    					if (bmp != null && !bmp.isRecycled()) {
    						holder.secondImageView.setImageBitmap(bmp);
    						holder.secondProgressBar.setVisibility(View.GONE);
    					}
    				}
    			}
    			
    			
    			// Both images open the item's own url, even one that has no cover link.
    			holder.firstImageView.setOnClickListener(new PriorItemFirstImageClickListener(this, item));
    			holder.secondImageView.setOnClickListener(new PriorItemSecondImageClickListener(this, item));
    		} else {
    			convertView = null;
    		}
    	}
		return convertView;
	}

}
