/*
 * Runnable posted by LoadPageTask to the group's handler to place a loaded page bitmap in its
 * ImageView.
 */
package cn.com.mm.ui.pad.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class SetImageTask implements Runnable {
	final LoadPageTask parent;

	private final ImageView view;

	private final Bitmap bitmap;

	SetImageTask(LoadPageTask loadPageTask,
			ImageView imageView, Bitmap bitmap) {
		this.parent = loadPageTask;
		this.view = imageView;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		// The scale type is set even without a usable bitmap, so the view's existing image is
		// shown CENTER_INSIDE.
		if (view != null) {
			view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			if ((bitmap != null) && (!bitmap.isRecycled()))
				view.setImageBitmap(bitmap);
		}
	}
}
