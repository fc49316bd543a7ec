/*
 * Supplies one ImageView per serial cover to the gallery, each tagged with its cover URL. getView
 * reuses a recycled view or builds a new one, clears it, and asks the shared loader for the
 * bitmap. A bitmap returned at once is shown directly; one delivered later through the callback
 * goes to whichever gallery child still carries that URL as its tag.
 */
package cn.com.mm.ui.phone.view.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.com.mm.bean.CategoryItem;
import cn.com.mm.callback.BitmapCallback;
import cn.com.mm.callback.ImageLoader;

import java.util.List;

/**
 * The serials of the magazine home, one cover each (CategoryItem.getUrl()). A cover loaded later
 * is found again in the gallery by its URL tag.
 */
public final class MagazineGalleryAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Raw list whose elements getView casts to CategoryItem; any other element type fails with
	 * ClassCastException.
	 */
	private final List items;
	final D3Gallery gallery;
	private final ImageLoader loader = new ImageLoader();

	public MagazineGalleryAdapter(Context context, List items, D3Gallery gallery) {
		this.context = context;
		this.items = items;
		this.gallery = gallery;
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

	public final View getView(int position, View view, ViewGroup parent) {
		ImageView cover = (ImageView) view;
		if (cover == null) {
			cover = new ImageView(context);
			cover.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT,
					Gallery.LayoutParams.MATCH_PARENT));
			cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
			cover.setAdjustViewBounds(true);
		}
		String url = ((CategoryItem) items.get(position)).getUrl();
		cover.setTag(url);
		// Clears a recycled view's old cover so it does not show another serial while this one
		// loads.
		cover.setImageBitmap(null);
		Bitmap bitmap = loader.loadBitmapAsync(url, new BitmapCallback() {
			public void onBitmapSaved(Bitmap bitmap, String url) {
				// If the view was reused for a different URL in the meantime, this lookup misses
				// and the late bitmap is dropped.
				ImageView shown = (ImageView) gallery.findViewWithTag(url);
				if (shown != null && bitmap != null && !bitmap.isRecycled()) {
					shown.setImageBitmap(bitmap);
				}
			}
		});
		if (bitmap != null && !bitmap.isRecycled()) {
			cover.setImageBitmap(bitmap);
		}
		return cover;
	}
}
