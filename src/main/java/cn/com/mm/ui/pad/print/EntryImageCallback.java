/*
 * When a bitmap arrives and is not recycled, shows it, keeps it in the activity's thumbBitmaps,
 * scrolls the thumbnail strip and posts ImageHideRunnable to hide the loader. A null or recycled
 * bitmap leaves the loader visible.
 */
package cn.com.mm.ui.pad.print;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.mm.callback.BitmapCallback;

final class EntryImageCallback implements BitmapCallback {

	EntryImageCallback(final PadPrintEntryAct master,
			final ImageView image, final RelativeLayout loader) {
		this.master = master;
		this.image = image;
		this.loader = loader;
	}

	@Override
	public final void onBitmapSaved(final Bitmap bitmap, String imagePath) {
		if ((bitmap != null) && !bitmap.isRecycled()) {

			image.setImageBitmap(bitmap);
			master.thumbBitmaps.add(bitmap);

			// The scroll x is startPosition times 112, so startPosition 3 gives 336. The strip is
			// a static field of the activity.
			PadPrintEntryAct.thumbScroll.scrollTo(
					master.startPosition * 112, 0);

			master.handler.post(new ImageHideRunnable(this, loader));

		}
	}

	private final PadPrintEntryAct master;
	private final ImageView image;
	private final RelativeLayout loader;
}
