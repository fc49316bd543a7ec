/*
 * Gallery adapter for a list that mixes CategoryItem and ADBean entries. getView picks the image
 * URL by the entry's type, tags the ImageView with it and requests it from ImageLoader. A bitmap
 * that is ready is sized to 526 pixels wide and shown, and MixedGalleryHideTask then hides the
 * progress layout through the handler. Otherwise MixedGalleryImageCallback does the same work when
 * the bitmap arrives, finding the view in the gallery by its URL tag.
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
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import cn.com.mm.R;
import cn.com.mm.bean.ADBean;
import cn.com.mm.bean.CategoryItem;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.ui.pad.view.MazGallery;

import java.io.Serializable;
import java.util.List;

public final class MixedGalleryAdapter extends BaseAdapter {
	public MixedGalleryAdapter(Context context, List items, MazGallery gallery, Handler handler) {
		this.context = context;
		this.gallery = gallery;
		this.items = items;
		this.loader = new ImageLoader();
		this.handler = handler;
	}

	private Context context;
	MazGallery gallery;
	private List items;
	private ImageLoader loader;
	Handler handler;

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

		// 处理ListView里面的convertView为null，如果为null就重新加载，如果不为null就直接使用。
		MixedGalleryViewHolder vh = null;

		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.activity_pad_mixed_gallery_item, null);
			vh = new MixedGalleryViewHolder(this);
			vh.image = (ImageView) view.findViewById(R.id.mixed_gallery_item_image);
			view.setTag(vh);
		} else {
			vh = (MixedGalleryViewHolder) view.getTag();
		}
		// Any other type leaves imageUrl null, so the image gets a null tag and the load gets a null URL.
		Serializable item = (Serializable) items.get(position);
		String imageUrl = null;
		if (item instanceof CategoryItem) {
			CategoryItem categoryItem = (CategoryItem) item;
			categoryItem.getCategoryId();
			// Category entries load a larger rendition: every "thumb" becomes "768x", so
			// ".../thumb/b.jpg" turns into ".../768x/b.jpg".
			imageUrl = categoryItem.getUrl().replace("thumb", "768x");
		} else if (item instanceof ADBean) {
			ADBean ad = (ADBean) item;
			ad.getAdId();
			imageUrl = ad.getImageUrl();
		}
		// This tag must equal the URL passed to the loader, because the callback searches the
		// gallery for it.
		vh.image.setTag(imageUrl);
		// The progress layout is looked up on every call rather than stored in the holder, so it
		// always belongs to the current view.
		RelativeLayout progressLayout = ((RelativeLayout) view
				.findViewById(R.id.loaded_progress));
		Bitmap bitmap = this.loader.loadBitmapAsync(
				imageUrl,
				new MixedGalleryImageCallback(this, progressLayout));
		if (bitmap != null && !bitmap.isRecycled()) {
			// Width is fixed at 526 and height follows the aspect ratio. For example, a 1052x1400
			// bitmap gives a scale of 0.5 and a height of 700.
			float scale = 526F / (float) bitmap.getWidth();
			int height = (int) ((float) bitmap.getHeight() * scale);
			LayoutParams params = new LayoutParams(526,
					height);
			vh.image.setLayoutParams(params);
			vh.image
					.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
			vh.image.setImageBitmap(bitmap);
			// Hiding is posted to the handler rather than done inline.
			handler.post(new MixedGalleryHideTask(this, progressLayout));
		}
		return view;
	}

}
