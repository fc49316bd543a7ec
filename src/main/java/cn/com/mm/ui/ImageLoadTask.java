/*
 * Asks the activity's stats helper for the ad bitmap in the ad info's language, passing a
 * LogoImageCallback, and marks the ad as shown only when a usable bitmap returns at once.
 */
package cn.com.mm.ui;

import android.graphics.Bitmap;

final class ImageLoadTask implements Runnable {
	final LogoActivity activity;

	ImageLoadTask(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final Bitmap bm = activity.statsHelper.loadBitmapAsync(
				LogoActivity.adInfo.language, new LogoImageCallback(this));
		if (bm != null && !bm.isRecycled()) {
			LogoActivity.showAd = true;

		}

	}
}
