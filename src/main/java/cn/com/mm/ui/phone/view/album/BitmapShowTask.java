/*
 * Runs on the UI thread to put a loaded bitmap into its page view, then evicts cached bitmaps of
 * pages far from the current one. Each evicted page that has a view gets CENTER_INSIDE scaling and
 * the group's placeholder, its cache entry is removed, and a garbage collection is requested when
 * a live bitmap was dropped. Eviction happens only after a bitmap was shown, and entries for pages
 * currentPage-1 through currentPage+2 are kept.
 */
package cn.com.mm.ui.phone.view.album;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.bean.ImageItem;

import java.lang.ref.SoftReference;

final class BitmapShowTask implements Runnable {

	final BitmapLoadTask task;

	BitmapShowTask(BitmapLoadTask task, ImageView view, Bitmap bitmap) {
		this.task = task;
		this.view = view;
		this.bitmap = bitmap;
	}

	/**
	 * A null view means no view carried the path tag when the load finished, so nothing is shown
	 * or evicted.
	 */
	public final void run() {
		if (view == null) {
			return;
		}
		view.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
		if (bitmap != null && !bitmap.isRecycled()) {
			view.setImageBitmap(bitmap);
			// release cached pages that are far from the current one
			MyViewGroup group = task.group;
			// Example: with currentPage 5 the loop evicts pages 0 to 3, so page 4 stays cached
			// behind the current one.
			if (group.currentPage >= 2) {
				for (int i = 0; i <= group.currentPage - 2; i++) {
					if (group.items != null) {
						String key = ((ImageItem) group.items.get(i)).getPath();
						if (MyViewGroup.bitmapCache.containsKey(key)) {
							ImageView pageView = (ImageView) group.findViewWithTag(key);
							if (pageView != null) {
								pageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
								if (group.placeholder != null && !group.placeholder.isRecycled()) {
									pageView.setImageBitmap(group.placeholder);
								}
							}
							// The referent is read before removal so the check below knows whether
							// a live bitmap was released.
							Bitmap dropped = (Bitmap) ((SoftReference) MyViewGroup.bitmapCache.get(key)).get();
							MyViewGroup.bitmapCache.remove(key);
							if (dropped != null && !dropped.isRecycled()) {
								System.gc();
								System.runFinalization();
							}
						} else {
							continue;
						}
					}
				}
			}

			// Example: with 10 items and currentPage 5 the loop evicts pages 8 and 9, keeping 6
			// and 7 ahead of the current page.
			if (group.items != null && group.currentPage <= group.items.size() - 3) {
				for (int j = group.currentPage + 3; j < group.items.size(); j++) {
					String key = ((ImageItem) group.items.get(j)).getPath();
					if (MyViewGroup.bitmapCache.containsKey(key)) {
						ImageView pageView = (ImageView) group.findViewWithTag(key);
						if (pageView != null) {
							pageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
							if (group.placeholder != null && !group.placeholder.isRecycled()) {
								pageView.setImageBitmap(group.placeholder);
							}
						}
						Bitmap dropped = (Bitmap) ((SoftReference) MyViewGroup.bitmapCache.get(key)).get();
						MyViewGroup.bitmapCache.remove(key);
						if (dropped != null && !dropped.isRecycled()) {
							System.gc();
							System.runFinalization();
						}
					}
				}
			}
		}
	}

	private final ImageView view;
	private final Bitmap bitmap;
}
