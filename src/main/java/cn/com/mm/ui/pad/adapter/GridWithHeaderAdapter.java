package cn.com.mm.ui.pad.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.bean.ImageItem2;
import cn.com.mm.callback.ImageLoader;

import java.io.Serializable;
import java.util.List;

/**
 * Position 0 is a header with a default image. Position n shows items[n-1].
 */
public final class GridWithHeaderAdapter extends BaseAdapter {

	private Context context;
	private List items;
	private ImageLoader loader;
	GridView grid;

	public GridWithHeaderAdapter(Context context, List list, GridView gridView) {
		this.context = context;
		this.items = list;
		this.grid = gridView;
		this.loader = new ImageLoader();
	}

	@Override
	public final int getCount() {
		// Adds one slot for the header, so an empty list still gives a count of 1.
		return 1 + items.size();
	}

	@Override
	public final Object getItem(int position) {
		return position > 0 ? items.get(position - 1) : null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view2, ViewGroup viewgroup) {
		// With an empty list, only the header position gets a view.
		if (items == null || (items.isEmpty() && position > 0)) {
			view2 = null;
			return view2;
		}
		LayoutInflater layoutinflater = LayoutInflater.from(context);
		// A new view is inflated on every call. Odd positions use item2, and even ones, including
		// the header, use the other layout.
		if (position % 2 != 0) {
			view2 = layoutinflater.inflate(R.layout.list_grid_header_item2, null);
		} else {
			view2 = layoutinflater.inflate(R.layout.list_grid_header_item, null);
		}
		ArticleItemHolder articleItemHolder = new ArticleItemHolder(this);
		articleItemHolder.image = (ImageView) view2.findViewById(R.id.thumb_item_image);
		articleItemHolder.title = (TextView) view2.findViewById(R.id.title);
		view2.setTag(articleItemHolder);
		if (position > 0) {

			ImageItem2 imageItem2 = (ImageItem2) ((Serializable) items.get(position - 1));
			String s = imageItem2.imageUrl;
			articleItemHolder.image.setTag(s);
			articleItemHolder.title.setTag(position);
			Bitmap bitmap = loader.loadBitmapAsync(
					s,
					new GridHeaderImageCallback(this));
			if (bitmap != null && !bitmap.isRecycled())
				articleItemHolder.image.setImageBitmap(bitmap);
			// The title shows the position: position 3 shows "3" for items[2].
			articleItemHolder.title.setText((new StringBuilder()).append(
					position).toString());
		} else {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.image_default_bg_02);
			if (bitmap != null && !bitmap.isRecycled()) {
				articleItemHolder.image.setTag(bitmap.toString());
				articleItemHolder.image.setImageBitmap(bitmap);
				articleItemHolder.title.setText("");
			}
		}
		return view2;
	}

}
