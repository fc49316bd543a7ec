/*
 * Fills each list row with up to three AlbumBean covers: getView creates an ImageTripleHolder when
 * it inflates a row, stores it as the view's tag and reuses it for recycled rows, then bind fills
 * slots 0, 1 and 2 from the row list. Each slot is tagged with its cover URL before ImageLoader is
 * asked, so a callback can find it later, and a bitmap returned at once is shown directly.
 */
package cn.com.mm.ui.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.mm.R;
import cn.com.mm.bean.AlbumBean;
import cn.com.mm.callback.BitmapCallback;
import cn.com.mm.callback.ImageLoader;

import java.util.List;

/**
 * The album page's rows of up to three album covers (ListPageView.splitIntoRows). A cover opens
 * its album in the album viewer; a cover loaded later is found in the list by its URL tag.
 */
public final class CoverAdapter extends BaseAdapter {
	private final Context context;
	private final List rows;
	private final ImageLoader loader = new ImageLoader();
	View container;

	public CoverAdapter(Context context, List rows, ListView listView) {
		this.context = context;
		this.rows = rows;
		this.container = listView;
	}

	public final int getCount() {
		return rows.size();
	}

	public final Object getItem(int position) {
		return rows.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		ImageTripleHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.albums_item, null);
			holder = new ImageTripleHolder(this);
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			holder.badge = (ImageView) view.findViewById(R.id.badge);
			holder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
			view.setTag(holder);
		} else {
			holder = (ImageTripleHolder) view.getTag();
		}
		List row = (List) rows.get(position);
		bind(holder.icon, row, 0, new TagImageCallback(this));
		bind(holder.badge, row, 1, new TaggedViewCallback(this));
		bind(holder.thumbnail, row, 2, new ViewImageCallback(this));
		return view;
	}

	private void bind(ImageView cover, List row, int index, BitmapCallback callback) {
		// A short row, for example a last row holding two albums, leaves slot 2 invisible with no
		// click listener; INVISIBLE keeps the slot's space, so the other covers stay in their
		// columns.
		if (index >= row.size()) {
			cover.setVisibility(View.INVISIBLE);
			cover.setOnClickListener(null);
			return;
		}
		AlbumBean album = (AlbumBean) row.get(index);
		cover.setVisibility(View.VISIBLE);
		cover.setTag(album.getImageUrl());
		// Reset to the placeholder so a recycled slot does not show the previous album's cover
		// while this one loads.
		cover.setImageResource(R.drawable.loading_small);
		cover.setOnClickListener(new ScrollViewClickListener(context, album, true));
		Bitmap bitmap = loader.loadBitmapAsync(album.getImageUrl(), callback);
		if (bitmap != null && !bitmap.isRecycled()) {
			cover.setImageBitmap(bitmap);
		}
	}
}
