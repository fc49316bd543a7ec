/*
 * Receives a loaded bitmap and sets it on the ImageView in curtainRow tagged with its URL. It does
 * nothing if no view has that tag or the bitmap is null or recycled.
 */
package cn.com.mm.ui.pad;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.callback.BitmapCallback;

final class EntryImageCallback implements BitmapCallback {
	final PadEntryAct activity;

	EntryImageCallback(PadEntryAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onBitmapSaved(Bitmap bitmap, String url) {
		ImageView image = (ImageView) activity.curtainRow.findViewWithTag(url);
		if (image != null && bitmap != null && !bitmap.isRecycled()) {
			image.setImageBitmap(bitmap);
		}
	}
}
