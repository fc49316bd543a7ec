/*
 * Runs on the activity's handler thread for network-loaded covers, hiding the item's progress bar
 * and showing the bitmap. ImageLoadCallbackAlt has already checked that the bitmap is usable.
 */
package cn.com.mm.ui.phone;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

final class ImageSetterAlt implements Runnable {
	final ImageLoadCallbackAlt callback;
	private final ProgressBar progress;
	private final ImageView iconImageView;
	private final Bitmap bitmap;

	ImageSetterAlt(final ImageLoadCallbackAlt callback,
			final ProgressBar progress, final ImageView iconImageView,
			final Bitmap bitmap) {
		this.callback = callback;
		this.progress = progress;
		this.iconImageView = iconImageView;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		progress.setVisibility(View.GONE);
		iconImageView.setImageBitmap(bitmap);
	}
}
