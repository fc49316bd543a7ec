/*
 * Receives a saved bitmap for a network-loaded cover, finds the icon whose tag equals the name,
 * and posts an ImageSetterAlt to change it on the handler's thread.
 */
package cn.com.mm.ui.phone;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.mm.callback.BitmapCallback;

final class ImageLoadCallbackAlt implements BitmapCallback {
	final MagazineLoader loader;
	private final ProgressBar progress;

	ImageLoadCallbackAlt(final MagazineLoader loader,
			final ProgressBar progress) {
		this.loader = loader;
		this.progress = progress;
	}

	@Override
	public final void onBitmapSaved(final Bitmap bitmap, final String name) {
		final ImageView iconImageView = (ImageView) loader.activity.coverRow
				.findViewWithTag(name);
		// A missing view, null bitmap or recycled bitmap is ignored, so the item keeps its
		// progress bar.
		if (iconImageView != null && bitmap != null && !bitmap.isRecycled()) {
			loader.activity.handler.post(new ImageSetterAlt(this, progress,
					iconImageView, bitmap));
		}
	}
}
