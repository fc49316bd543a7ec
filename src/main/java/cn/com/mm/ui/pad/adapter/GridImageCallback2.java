package cn.com.mm.ui.pad.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.callback.BitmapCallback;

final class GridImageCallback2 implements BitmapCallback {
	GridImageCallback2(GridAdapter gridadapter) {
		this.owner = gridadapter;
	}

	final GridAdapter owner;

	@Override
	public final void onBitmapSaved(Bitmap bitmap, String s) {
		// Views are matched by the "210x" URL tag. With no match, the bitmap is dropped.
		ImageView imageview = (ImageView) owner.grid.findViewWithTag(s);
		if (imageview != null && bitmap != null && !bitmap.isRecycled()) {
			imageview.setImageBitmap(bitmap);
		}
	}
}
