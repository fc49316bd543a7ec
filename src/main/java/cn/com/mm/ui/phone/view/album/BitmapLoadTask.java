/*
 * Loads the bitmap for one page of a MyViewGroup on a worker thread and hands it to the group's
 * handler for display. A live bitmap in the shared soft-reference cache is reused; otherwise
 * ImageLoader reads it by path and the result is cached under that path.
 */
package cn.com.mm.ui.phone.view.album;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.bean.ImageItem;
import cn.com.mm.callback.ImageLoader;

import java.lang.ref.SoftReference;

final class BitmapLoadTask implements Runnable {

	final MyViewGroup group;

	BitmapLoadTask(MyViewGroup group, int which) {
		this.group = group;
		position = which;
	}

	public final void run() {
		if (group.items == null) {
			return;
		}
		// Out-of-range positions end the task quietly, which lets callers ask for pages two away
		// from the current one without bounds checks.
		if (position < 0) {
			return;
		}
		if (position >= group.items.size()) {
			return;
		}
		ImageItem item = (ImageItem) group.items.get(position);
		String key = item.getPath();
		ImageView view = (ImageView) group.findViewWithTag(key);
		Bitmap bitmap = null;
		// A cache hit counts only if the soft reference still holds an unrecycled bitmap;
		// otherwise the image is reloaded.
		Bitmap cached = MyViewGroup.bitmapCache.containsKey(key) ? (Bitmap) ((SoftReference) MyViewGroup.bitmapCache.get(key)).get() : null;
		if (cached != null && !cached.isRecycled()) {
			bitmap = cached;
		} else {
			group.getContext();
			bitmap = ImageLoader.loadBitmap(key);
			if (bitmap != null && !bitmap.isRecycled()) {
				MyViewGroup.bitmapCache.put(key, new SoftReference(bitmap));
			}
		}
		// The view may be null here, and the bitmap may be null after a failed load;
		// BitmapShowTask handles both on the UI thread.
		group.handler.post(new BitmapShowTask(this, view, bitmap));
	}

	private final int position;
}
