/*
 * Fills a ListView with rows for Curtain entries: a two-line text of summary and author, the
 * category as subtitle, and a cover image. Each row's views are cached in a CurtainHolder tag. The
 * cover is requested from the ImageLoader: a bitmap available at once is set directly, and a later
 * one reaches the row through CurtainImageCallback, which searches listView for the ImageView
 * tagged with the cover URL.
 */
package cn.com.mm.ui.pad.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.bean.Curtain;
import cn.com.mm.callback.ImageLoader;

import java.util.List;

public final class CurtainAdapter extends BaseAdapter {
	private Context context;
	private List items;
	/**
	 * Package-visible so CurtainImageCallback can search it by tag.
	 */
	ListView listView;
	private ImageLoader imageLoader;

	public CurtainAdapter(Context context, List items, ListView listView) {
		this.context = context;
		this.items = items;
		this.listView = listView;
		this.imageLoader = new ImageLoader();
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

		CurtainHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.type_pad_curtain, null);
			holder = new CurtainHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.type_pad_curtain_image);
			holder.title = (TextView) convertView
					.findViewById(R.id.type_pad_curtain_title);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.type_pad_curtain_subtitle);
			convertView.setTag(holder);
		} else {
			holder = (CurtainHolder) convertView.getTag();
		}

		Curtain curtain = (Curtain) items.get(position);
		// String concatenation turns a null field into the text "null"; for example, summary
		// "Intro" with a null author gives "Intro", then "null" on the next line.
		String summary = String.valueOf(curtain.summary) + "\n" + curtain.author;
		holder.title.setText(summary);

		String category = curtain.category;
		holder.subtitle.setText(category);

		String url = curtain.cover;
		// The default icon replaces any earlier cover on a recycled row until this entry's bitmap
		// arrives.
		holder.image.setImageResource(R.drawable.default_icon);
		holder.image.setTag(curtain.cover);

		Bitmap bitmap = this.imageLoader.loadBitmapAsync(url, new CurtainImageCallback(this));
		if (bitmap != null && !bitmap.isRecycled()) {
			holder.image.setImageBitmap(bitmap);
		}

		return convertView;
	}
}
