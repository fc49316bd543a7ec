/*
 * Applies a cover bitmap that arrives after ArticleListAdapter.getView has bound an ad row. It
 * finds the image view and progress bar by the tags getView set: the URL, and "p_" plus the URL. A
 * row recycled for another URL no longer matches, so it is left untouched.
 */
package cn.com.mm.ui.phone.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.com.mm.callback.BitmapCallback;

final class AdapterImageCallback implements BitmapCallback {
	final ArticleListAdapter adapter;

	AdapterImageCallback(ArticleListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onBitmapSaved(Bitmap bm, String url) {
		// Searches the whole list view, so the result is whichever visible row still carries this
		// URL as its tag, or null.
		ImageView imageView = (ImageView) adapter.listView.findViewWithTag(url);
		ProgressBar progressBar = (ProgressBar) adapter.listView
				.findViewWithTag("p_" + url);
		if (imageView != null) {
			if (bm != null && !bm.isRecycled()) {
				// The height keeps the bitmap's aspect ratio at itemWidth: a 320x160 bitmap with
				// an itemWidth of 674 gets height 337.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						adapter.itemWidth, (int) (bm.getHeight() * ((float) adapter.itemWidth / bm
								.getWidth())));
				imageView.setLayoutParams(params);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setImageBitmap(bm);
				// Only hiding the bar goes through the adapter's handler; the image itself is set
				// directly above.
				adapter.handler.post(new HideProgressTask(this, progressBar));
			}
		}
	}
}
