/*
 * Fills a ListView with detail rows for Curtain entries, showing author, summary and category in
 * three text views plus a cover image. Each row's views are inflated once and cached in a
 * CurtainDetailHolder tag. The cover URL goes on the ImageView as its tag before the ImageLoader
 * request, so CurtainDetailCallback can later find the row; a bitmap available at once is set
 * directly.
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

public final class CurtainListAdapter extends BaseAdapter {
	private Context context;
	private List items;
	/**
	 * Package-visible for CurtainDetailCallback's tag search.
	 */
	ListView listView;
	private ImageLoader imageLoader;

	public CurtainListAdapter(Context context, List items, ListView listView) {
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
		// A null or empty list gives no row view.
		if (items == null || items.isEmpty())
			return null;
		CurtainDetailHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.type_pad_detail, null);
			holder = new CurtainDetailHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.type_pad_detail_image);
			holder.title = (TextView) convertView
					.findViewById(R.id.type_pad_detail_title);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.type_pad_detail_subtitle);
			holder.footer = (TextView) convertView
					.findViewById(R.id.type_pad_detail_footer);
			convertView.setTag(holder);
		} else {
			holder = (CurtainDetailHolder) convertView.getTag();
		}

		Curtain curtain = (Curtain) items.get(position);
		String author = curtain.author;
		holder.title.setText(author);
		String summary = curtain.summary;
		holder.subtitle.setText(summary);
		String category = curtain.category;
		holder.footer.setText(category);
		String url = curtain.cover;
		// Reset first so a recycled row never keeps another entry's cover while the new one loads;
		// the new tag set next makes a callback for the old URL miss this row.
		holder.image.setImageResource(R.drawable.default_icon);
		holder.image.setTag(url);

		Bitmap bitmap = this.imageLoader.loadBitmapAsync(url, new CurtainDetailCallback(this));
		if (bitmap != null && !bitmap.isRecycled()) {
			holder.image.setImageBitmap(bitmap);
		}

		return convertView;
	}
}
