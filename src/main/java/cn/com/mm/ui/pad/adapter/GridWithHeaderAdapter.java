/*
 * Fills a GridView whose position 0 is a header showing a bundled default image, with list items
 * shifted down by one. getView inflates a fresh view on every call, picking one layout for odd
 * positions and another for even ones, and attaches a new ArticleItemHolder. For item positions it
 * tags the image with the ImageItem2 URL and loads it through ImageLoader, and
 * GridHeaderImageCallback fills the view later if the bitmap isn't ready. The title shows the
 * position number.
 */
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

import java.util.List;

public final class GridWithHeaderAdapter extends BaseAdapter {

	private Context context;
	private List items;
	private ImageLoader loader;
	GridView grid;

	public GridWithHeaderAdapter(Context context, List items, GridView gridView) {
		this.context = context;
		this.items = items;
		this.grid = gridView;
		this.loader = new ImageLoader();
	}

	@Override
	public final int getCount() {
		// One extra row for the header, so an empty list still gives a count of 1.
		return 1 + items.size();
	}

	@Override
	public final Object getItem(int position) {
		// The header has no backing item and returns null. Position n maps to items[n - 1], so
		// position 1 gives the first item.
		return position > 0 ? items.get(position - 1) : null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// With an empty list, only the header position gets a view.
		if (items == null || (items.isEmpty() && position > 0)) {
			return null;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		// Layouts alternate by position: 1 and 3 use list_grid_header_item2, while 0 (the header),
		// 2 and 4 use list_grid_header_item.
		if (position % 2 != 0) {
			convertView = inflater.inflate(R.layout.list_grid_header_item2, null);
		} else {
			convertView = inflater.inflate(R.layout.list_grid_header_item, null);
		}
		// convertView is never reused, so a new holder is built and tagged every time.
		ArticleItemHolder articleItemHolder = new ArticleItemHolder(this);
		articleItemHolder.image = (ImageView) convertView.findViewById(R.id.thumb_item_image);
		articleItemHolder.title = (TextView) convertView.findViewById(R.id.title);
		convertView.setTag(articleItemHolder);
		if (position > 0) {

			ImageItem2 item = (ImageItem2) items.get(position - 1);
			String imageUrl = item.imageUrl;
			articleItemHolder.image.setTag(imageUrl);
			articleItemHolder.title.setTag(position);
			Bitmap bitmap = loader.loadBitmapAsync(
					imageUrl,
					new GridHeaderImageCallback(this));
			if (bitmap != null && !bitmap.isRecycled())
				articleItemHolder.image.setImageBitmap(bitmap);
			// The title text is the position itself; for example, position 3 shows "3".
			articleItemHolder.title.setText((new StringBuilder()).append(
					position).toString());
		} else {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.image_default_bg_02);
			if (bitmap != null && !bitmap.isRecycled()) {
				// The header image is tagged with the decoded bitmap's toString string rather than
				// a URL.
				articleItemHolder.image.setTag(bitmap.toString());
				articleItemHolder.image.setImageBitmap(bitmap);
				articleItemHolder.title.setText("");
			}
		}
		return convertView;
	}

}
