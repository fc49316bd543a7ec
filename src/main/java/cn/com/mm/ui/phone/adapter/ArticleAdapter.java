/*
 * Binds each Article to a row that is inflated once and then reused: the title is set, the picture
 * view is tagged with the image URL and reset to a loading drawable, and ImageLoader either
 * returns a bitmap at once or reports it later through the callback.
 */
package cn.com.mm.ui.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.bean.Article;
import cn.com.mm.callback.BitmapCallback;
import cn.com.mm.callback.ImageLoader;

import java.util.List;

/**
 * The image page's articles: the article's picture with its title under it. A picture loaded
 * later is found in the list by its URL tag.
 */
public final class ArticleAdapter extends BaseAdapter {
	private final Context context;
	private final List items;
	private final ImageLoader loader = new ImageLoader();

	public ArticleAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, final ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.image_list_item, null);
		}
		Article article = (Article) items.get(position);
		((TextView) view.findViewById(R.id.title)).setText(article.getTitle());
		ImageView image = (ImageView) view.findViewById(R.id.image);
		// Tagging before the load lets a late callback for this URL find this view, while a
		// callback for the row's previous article no longer matches it.
		image.setTag(article.getImageUrl());
		image.setImageResource(R.drawable.loading_small);
		Bitmap bitmap = loader.loadBitmapAsync(article.getImageUrl(), new BitmapCallback() {
			public void onBitmapSaved(Bitmap bitmap, String url) {
				// The view is looked up by tag when the bitmap arrives, so a row that has scrolled
				// away or been rebound gives null and the bitmap is not shown.
				ImageView shown = (ImageView) parent.findViewWithTag(url);
				if (shown != null && bitmap != null && !bitmap.isRecycled()) {
					shown.setImageBitmap(bitmap);
				}
			}
		});
		if (bitmap != null && !bitmap.isRecycled()) {
			image.setImageBitmap(bitmap);
		}
		return view;
	}
}
