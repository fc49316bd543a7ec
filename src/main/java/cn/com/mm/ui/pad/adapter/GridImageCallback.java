/*
 * Handles a finished image for GridItemAdapter by finding two views in the grid: the cell's
 * ImageView, tagged with the URL, and its ProgressBar, tagged with "p_" plus the URL. Only when
 * both are found is the bitmap applied, if usable, and the progress bar hidden through the
 * handler.
 */
package cn.com.mm.ui.pad.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.mm.callback.BitmapCallback;

final class GridImageCallback implements BitmapCallback {
	final GridItemAdapter adapter;

	GridImageCallback(GridItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onBitmapSaved(Bitmap bitmap, String url) {
		ImageView imageView = (ImageView) adapter.grid
				.findViewWithTag(url);
		ProgressBar pb = (ProgressBar) adapter.grid
				.findViewWithTag("p_" + url);
		if (imageView != null && pb != null) {
			if (bitmap != null && !bitmap.isRecycled()) {
				imageView.setImageBitmap(bitmap);
			}

			adapter.handler.post(new ListProgressHider(this, pb));
		}
	}
}
