/*
 * Sets a loaded bitmap as the background of the one view it was created for, a tag image in an
 * article row. A null or recycled bitmap is ignored, leaving the previous background in place.
 */
package cn.com.mm.ui.phone.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import cn.com.mm.callback.BitmapCallback;

final class BackgroundImageCallback implements BitmapCallback {
	final ArticleListAdapter owner;
	private final View targetView;

	BackgroundImageCallback(ArticleListAdapter owner, View targetView) {
		this.owner = owner;
		this.targetView = targetView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onBitmapSaved(Bitmap bitmap, String url) {
		if (bitmap != null && !bitmap.isRecycled()) {
			BitmapDrawable drawable = new BitmapDrawable(bitmap);
			targetView.setBackgroundDrawable(drawable);
		}
	}

}
