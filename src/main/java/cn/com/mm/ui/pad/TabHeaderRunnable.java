/*
 * Fills the header texts, then asks fileStore for the image with TabImageCallback. A usable bitmap
 * returned right away is shown at once; otherwise the callback sets it later.
 */
package cn.com.mm.ui.pad;

import android.graphics.Bitmap;

final class TabHeaderRunnable implements Runnable {
	final PadTabAct activity;
	private final String   name;
	private final String   subtitle;
	private final String   detail;
	private final String   imageUrl;

	TabHeaderRunnable(PadTabAct activity, String name, String subtitle, String detail, String imageUrl) {
		super();
		this.activity = activity;
		this.name = name;
		this.subtitle = subtitle;
		this.detail = detail;
		this.imageUrl = imageUrl;
	}

	@Override
	public final void run() {

		activity.titleView.setText(name);
		activity.descView.setText(subtitle);
		activity.countView.setText(detail);

		Bitmap bitmap = activity.fileStore.loadBitmapAsync(imageUrl, new TabImageCallback(this));
		if (bitmap != null && !bitmap.isRecycled()) {
			activity.iconView.setImageBitmap(bitmap);
		}

	}

}
