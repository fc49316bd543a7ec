/*
 * Shows the right cover image of the daily list's image row once ImageLoader delivers it and hides
 * its spinner. A null or recycled bitmap is ignored, so the spinner keeps showing.
 */
package cn.com.mm.ui.daily.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.mm.callback.BitmapCallback;

final class SecondImageLoadCallback implements BitmapCallback {
	
	private final ImageView imageView;
	private final ProgressBar progressBar;
	
	final DailyListAdapter3 adapter;
	
	SecondImageLoadCallback(DailyListAdapter3 adapter, ImageView iv, ProgressBar pb) {
		this.adapter = adapter;
		imageView = iv;
		progressBar = pb;
	}
	
	@Override
	public void onBitmapSaved(Bitmap bmp, String filename) {
		if (bmp != null && !bmp.isRecycled()) {
			imageView.setImageBitmap(bmp);
			progressBar.setVisibility(View.GONE);
		}
	}

}
