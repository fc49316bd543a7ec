/*
 * Feeds a ListView with rows that show a Banner's title and image. Each row caches its views in an
 * ArticleViewHolder stored as the row's tag, and tags its ImageView with the image URL. The shared
 * ImageLoader either returns a bitmap at once, which is shown before the row's outer layout is
 * hidden through the handler, or later calls ArticleImageCallback, which finds the row in listView
 * by that URL tag.
 */
package cn.com.mm.ui.pad.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.bean.Banner;
import cn.com.mm.callback.ImageLoader;

import java.util.List;

public final class ArticleAdapter extends BaseAdapter {
	private Context context;
	private List items;
	/**
	 * Package-visible so ArticleImageCallback can search it for the ImageView tagged with a
	 * finished URL.
	 */
	ListView listView;
	private ImageLoader imageLoader;
	/**
	 * Used here and by ArticleImageCallback to hide the outer layout in a posted task rather than
	 * inline.
	 */
	Handler handler;

	public ArticleAdapter(Context context, List items, ListView listView, Handler handler) {
		this.context = context;
		this.items = items;
		this.listView = listView;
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
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		if (items == null || items.isEmpty())
			return null;

		ArticleViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.type_pad_article, null);
			holder = new ArticleViewHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.type_pad_article);
			holder.title = (TextView) convertView
					.findViewById(R.id.type_pad_article_title);

			convertView.setTag(holder);
		} else {
			holder = (ArticleViewHolder) convertView.getTag();
		}

		Banner banner = (Banner) items.get(position);
		// A null title clears whatever text the recycled row already holds.
		if (banner.getTitle() != null) {
			holder.title.setText(banner.getTitle());
		} else {
			holder.title.setText("");
		}
		String url = banner.getImageUrl();
		RelativeLayout layout = (RelativeLayout) convertView
				.findViewById(R.id.outer);
		// Must be set before the load starts so a later callback can find this row; once the row
		// is recycled to another URL, the old URL no longer matches.
		holder.image.setTag(url);

		Bitmap bitmap = this.imageLoader.loadBitmapAsync(url, new ArticleImageCallback(this, layout));
		if (bitmap != null) {
			if (bitmap != null && !bitmap.isRecycled()) {
				holder.image.setImageBitmap(bitmap);
			}
			handler.post(new PagerLayoutHider(this, layout));
		} else {
			// Clears any picture a recycled row still shows until the callback delivers this URL's
			// bitmap.
			holder.image.setImageBitmap(null);
		}

		return convertView;
	}
}
