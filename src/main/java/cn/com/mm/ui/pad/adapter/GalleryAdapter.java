/*
 * Feeds a Gallery one image per CategoryItem, found by the item's URL. getView tags the item's
 * ImageView with that URL and asks ImageLoader for the bitmap. If a bitmap comes back at once,
 * getView sizes and shows it and posts GalleryHideTask to hide the progress layout. If not,
 * GalleryImageCallback finds the view in the gallery by the same URL tag when the bitmap arrives
 * and does the same work, posting GalleryCallbackHideTask. The gallery and handler fields are
 * package-visible so that callback can reach them.
 */
package cn.com.mm.ui.pad.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import cn.com.mm.R;
import cn.com.mm.bean.CategoryItem;
import cn.com.mm.cache2.DisplayHelper;
import cn.com.mm.callback.ImageLoader;

import java.util.List;

public final class GalleryAdapter extends BaseAdapter {

	private Context context;
	private DisplayHelper cache = null;
	private List items;
	private ImageLoader loader;
	Gallery gallery;
	Handler handler;

	public GalleryAdapter(Context context, List items, Gallery gallery,
			Handler handler) {
		this.context = context;
		this.items = items;
		this.gallery = gallery;
		this.loader = new ImageLoader();
		this.handler = handler;
		cache = new DisplayHelper(context);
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
	public final View getView(final int position, View view, ViewGroup parent) {
		if (items == null || items.isEmpty()) {
			return null;
		}
		GalleryViewHolder holder = null;
		// A recycled view already carries its holder in its tag, so inflating and the ImageView
		// lookup happen only once per new view.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.activity_pad_gallery_item, null);
			holder = new GalleryViewHolder(this);
			holder.image = (ImageView) view.findViewById(R.id.gallery_item_image);
			view.setTag(holder);
		} else {
			holder = (GalleryViewHolder) view.getTag();
		}
		String imageUrl = ((CategoryItem) items.get(position)).getUrl();
		// The callback finds the view by this tag. A recycled view is retagged here, so a late
		// bitmap for its old URL no longer matches and is dropped.
		holder.image.setTag(imageUrl);
		RelativeLayout progressLayout = ((RelativeLayout) view
				.findViewById(R.id.loaded_progress));
		Bitmap bitmap = this.loader.loadBitmapAsync(
				imageUrl,
				new GalleryImageCallback(this, progressLayout));
		if (bitmap != null && !bitmap.isRecycled()) {
			// The image is fitted to 526 pixels wide at its own aspect ratio. For example, a
			// 1052x700 bitmap gives a scale of 0.5 and a height of 350.
			float scale = 526F / (float) bitmap.getWidth();
			int height = (int) ((float) bitmap.getHeight() * scale);
			LayoutParams params = new LayoutParams(526,
					height);
			holder.image.setLayoutParams(params);
			holder.image
					.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
			holder.image.setImageBitmap(bitmap);
			// The hide step is posted through the handler rather than run inline, so it runs later
			// on the handler's thread.
			handler.post(new GalleryHideTask(this, progressLayout));
		}
		return view;
	}

}
