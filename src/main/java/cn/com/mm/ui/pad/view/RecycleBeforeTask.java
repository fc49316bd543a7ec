/*
 * Counterpart of RecycleAfterTask for earlier pages: cached bitmaps four or more pages before
 * limit are evicted and their views get the placeholder.
 */
package cn.com.mm.ui.pad.view;

import android.widget.ImageView;

import cn.com.mm.bean.ImageItem2;
import cn.com.mm.ui.pad.print.PadPrintEntryAct;

final class RecycleBeforeTask implements Runnable {
	final MazEntryViewGroup group;

	private final int limit;

	RecycleBeforeTask(MazEntryViewGroup entryViewGroup, int limit) {
		this.group = entryViewGroup;
		this.limit = limit;
	}

	@Override
	public final void run() {
		// E.g. limit 5 visits indices 0 and 1, and a limit of 3 or less visits none; the current
		// page is always skipped.
		for (int i = 0; i < limit - 3; i++) {
			if ((MazEntryViewGroup.bitmapCache.get(i) != null)
					&& (!(MazEntryViewGroup.bitmapCache.get(i)).isRecycled())
					&& (i != group.pageIndex)) {
				final ImageItem2 page = group.pages
						.get(i);
				String tag = MazEntryViewGroup.toTag(page.largeUrl);
				final ImageView view = (ImageView) group.findViewWithTag(tag);
				view.setImageBitmap(PadPrintEntryAct.placeholderBitmap);
				view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				MazEntryViewGroup.bitmapCache.remove(i);
			}
		}
		return;
	}
}
