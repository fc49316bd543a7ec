package cn.com.mm.ui.daily.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.mm.callback.BitmapCallback;

/**
 * Fills a row's first image when its asynchronous load finishes.
 */
final class FirstPriorImageLoadCallback implements BitmapCallback {
	
	private final ImageView imageView;
	private final ProgressBar progressBar;
	
	final PriorListAdapter adapter;
	
	FirstPriorImageLoadCallback(PriorListAdapter adapter, ImageView iv, ProgressBar pb) {
		this.adapter = adapter;
		imageView = iv;
		progressBar = pb;
	}
	
	/**
	 * Null or recycled bitmaps are ignored, so the spinner stays visible, and so is a bitmap for a
	 * url that the recycled row no longer shows.
	 */
	@Override
	public void onBitmapSaved(Bitmap bmp, String filename) {
		if (bmp != null && !bmp.isRecycled() && filename.equals(imageView.getTag())) {
			imageView.setImageBitmap(bmp);
			progressBar.setVisibility(View.GONE);
		}
	}

}
