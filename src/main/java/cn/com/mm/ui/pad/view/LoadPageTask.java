/*
 * Loads the bitmap for one page, from MazEntryViewGroup.bitmapCache when a usable entry exists or
 * else through ImageLoader, then posts a SetImageTask to the group's handler to put it into the
 * page's ImageView, found by its tag.
 */
package cn.com.mm.ui.pad.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.bean.ImageItem2;
import cn.com.mm.callback.ImageLoader;

final class LoadPageTask implements Runnable {
	final MazEntryViewGroup group;

	private final int position;

	LoadPageTask(MazEntryViewGroup entryViewGroup, int position) {
		this.group = entryViewGroup;
		this.position = position;
	}

	@Override
	public final void run() {
		if ((group.currentBitmap != null)
				&& (!group.currentBitmap.isRecycled())) {
			// Only the group's reference to the zoomed bitmap is dropped here, followed by a
			// collection hint; the bitmap is not recycled.
			group.currentBitmap = null;
			System.gc();
			System.runFinalization();
		}

		// A null page list or an out-of-range position does nothing.
		if ((group.pages != null) && (position >= 0)
				&& (position < group.pages.size())) {
			final ImageItem2 imgItem = group.pages
					.get(position);
			String tag = MazEntryViewGroup.toTag(imgItem.largeUrl);
			final ImageView view = (ImageView) group.findViewWithTag(tag);
			Bitmap bitmap;
			if ((MazEntryViewGroup.bitmapCache.get(position) != null)
					&& (!(MazEntryViewGroup.bitmapCache.get(position))
							.isRecycled())) {
				bitmap = MazEntryViewGroup.bitmapCache.get(position);
			} else {
				group.getContext();
				bitmap = ImageLoader.loadBitmap(tag);
				// Only usable bitmaps are cached; a null result still goes to SetImageTask, which
				// then leaves the image unchanged.
				if ((bitmap != null) && (!bitmap.isRecycled())) {
					MazEntryViewGroup.bitmapCache.put(position, bitmap);
					MazEntryViewGroup.markCached(group, position);
				}
			}
			group.handler.post(new SetImageTask(this, view, bitmap));
		}
	}
}
