/*
 * Receives a saved bitmap, finds the cover icon whose tag equals the given name, and posts an
 * ImageSetter so the icon is changed on the handler's thread.
 */
package cn.com.mm.ui.phone;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.mm.callback.BitmapCallback;

final class ImageLoadCallback implements BitmapCallback {
	final MagazineLoader loader;
	private final ProgressBar progress;

	ImageLoadCallback(final MagazineLoader loader, final ProgressBar progress) {
		this.loader = loader;
		this.progress = progress;
	}

	@Override
	public final void onBitmapSaved(final Bitmap bitmap, final String name) {
		final ImageView iconImageView = (ImageView) loader.activity.coverRow
				.findViewWithTag(name);
		// A missing view, null bitmap or recycled bitmap is dropped, which leaves that item's
		// progress bar showing.
		if (iconImageView != null && bitmap != null && !bitmap.isRecycled()) {
			loader.activity.handler.post(new ImageSetter(this, progress,
					iconImageView, bitmap));
		}
	}
}
