/*
 * Worker task queued by ImageGroup.preload that removes one cached bitmap, then loads the target
 * page and one neighbour. With forward true it removes item position+2 and loads position and
 * position-1; otherwise it removes position-2 and loads position and position+1. Bitmaps come from
 * ImageGroup's shared map or from ImageLoader and reach the view tagged with their path through a
 * post to the UI thread; in this task each map access holds the map's monitor.
 */
package cn.com.mm.ui.phone.view.album;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.bean.ImageItem;
import cn.com.mm.callback.ImageLoader;

final class ImageLoadTask implements Runnable {

	final ImageGroup group;

	ImageLoadTask(ImageGroup group, int to, boolean forward) {
		this.group = group;
		position = to;
		this.forward = forward;
	}

	/**
	 * Checks the map first; on a miss or a recycled bitmap it loads from ImageLoader, stores the
	 * result and shows it, while a null load leaves the view unchanged.
	 */
	private void loadImage(int index) {
		ImageItem imageItem = (ImageItem) group.items.get(index);
		String key = imageItem.getPath();
		Bitmap bitmap;
		synchronized (ImageGroup.bitmapCache) {
			bitmap = (Bitmap) ImageGroup.bitmapCache.get(key);
		}
		if (bitmap != null && !bitmap.isRecycled()) {
			showBitmap(key, bitmap);
		} else {
			group.getContext();
			Bitmap bitmap1 = ImageLoader.loadBitmap(key);
			if (bitmap1 != null && !bitmap1.isRecycled()) {
				synchronized (ImageGroup.bitmapCache) {
					ImageGroup.bitmapCache.put(key, bitmap1);
					bitmap1 = (Bitmap) ImageGroup.bitmapCache.get(key);
				}
				showBitmap(key, bitmap1);
			}
		}
	}

	/**
	 * Both the tag lookup and setImageBitmap run inside the posted Runnable, on the UI thread, not
	 * on the worker.
	 */
	private void showBitmap(final String key, final Bitmap bitmap) {
		group.post(new Runnable() {
			public void run() {
				ImageView view = (ImageView) group.findViewWithTag(key);
				if (view != null) {
					view.setImageBitmap(bitmap);
				}
			}
		});
	}

	public final void run() {
		Bitmap bitmap;
		// drop the cached bitmap two pages behind the scroll direction
		if (forward) {
			// Example: position 3 with 6 items removes item 5; with 5 items index 5 is out of
			// range and nothing is removed.
			if (position + 2 < group.items.size()) {
				ImageItem imageItem = (ImageItem) group.items.get(position + 2);
				String key = imageItem.getPath();
				synchronized (ImageGroup.bitmapCache) {
					bitmap = (Bitmap) ImageGroup.bitmapCache.get(key);
					ImageGroup.bitmapCache.remove(key);
				}
				if (bitmap != null && !bitmap.isRecycled()) {
				}
			}
		} else {
			// Example: position 3 removes item 1, while position 2 removes nothing because 0 is
			// not above 0.
			if (position - 2 > 0) {
				ImageItem imageItem = (ImageItem) group.items.get(position - 2);
				String key = imageItem.getPath();
				synchronized (ImageGroup.bitmapCache) {
					bitmap = (Bitmap) ImageGroup.bitmapCache.get(key);
					ImageGroup.bitmapCache.remove(key);
				}
				if (bitmap != null) {
					bitmap.isRecycled();
				}
			}
		}
		// The target page loads first, then one neighbour, each neighbour skipped at the list's
		// edge.
		loadImage(position);
		if (forward && position > 0) {
			loadImage(position - 1);
		} else if (!forward && position < group.items.size() - 1) {
			loadImage(position + 1);
		}
	}

	private final int position;
	private final boolean forward;
}
