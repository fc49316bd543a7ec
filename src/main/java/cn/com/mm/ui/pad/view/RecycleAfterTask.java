/*
 * Evicts cached page bitmaps lying three or more pages after start and puts the placeholder back
 * into their ImageViews.
 */
package cn.com.mm.ui.pad.view;

import android.widget.ImageView;

import cn.com.mm.bean.ImageItem2;
import cn.com.mm.ui.pad.print.PadPrintEntryAct;

final class RecycleAfterTask implements Runnable {
	final MazEntryViewGroup group;

	private final int start;

	RecycleAfterTask(MazEntryViewGroup entryViewGroup, int start) {
		this.group = entryViewGroup;
		this.start = start;
	}

	@Override
	public final void run() {
		// Pages start through start + 2 and the current page are kept; e.g. start 4 with 10 pages
		// visits indices 7 to 9.
		for (int i = start + 3; i < group.pages.size(); i++) {
			if ((MazEntryViewGroup.bitmapCache.get(i) != null)
					&& (!(MazEntryViewGroup.bitmapCache.get(i)).isRecycled())
					&& (i != group.pageIndex)) {
				final ImageItem2 page = group.pages
						.get(i);
				String tag = MazEntryViewGroup.toTag(page.largeUrl);
				final ImageView view = (ImageView) group.findViewWithTag(tag);
				view.setImageBitmap(PadPrintEntryAct.placeholderBitmap);
				view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				// The bitmap is only removed from the cache, not recycled; its view already shows
				// the placeholder instead.
				MazEntryViewGroup.bitmapCache.remove(i);
			}
		}
		return;
	}
}
