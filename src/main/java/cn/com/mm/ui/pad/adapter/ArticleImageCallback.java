/*
 * Applies a bitmap the loader finished for ArticleAdapter, but only if a row in the list still
 * carries that URL as its tag. When such a row exists, the layout captured at request time is
 * hidden through the adapter's handler, even if the bitmap was null or recycled.
 */
package cn.com.mm.ui.pad.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.mm.callback.BitmapCallback;

final class ArticleImageCallback implements BitmapCallback {
	final ArticleAdapter adapter;
	private final RelativeLayout layout;
	
	ArticleImageCallback(ArticleAdapter adapter, RelativeLayout layout) {
		this.adapter = adapter;
		this.layout = layout;
	}
	
	@Override
	public final void onBitmapSaved(Bitmap bitmap, String url) {
		ImageView iv = (ImageView) adapter.listView.findViewWithTag(url);
		if (iv != null) {
			if (bitmap != null && !bitmap.isRecycled()) {
				iv.setImageBitmap(bitmap);
			}
			adapter.handler.post(new ArticleLayoutHider(this, layout));
		}

	}
}
