package cn.com.mm.ui.pad.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.callback.BitmapCallback;

final class GridHeaderImageCallback implements BitmapCallback {
	GridHeaderImageCallback(GridWithHeaderAdapter gridwithheaderadapter) {
		this.owner = gridwithheaderadapter;
	}

	final GridWithHeaderAdapter owner;

	@Override
	public final void onBitmapSaved(Bitmap bitmap, String s) {
		// Only a view tagged with this imageUrl is updated. If none is on screen, the bitmap is
		// dropped.
		ImageView imageview = (ImageView) owner.grid.findViewWithTag(s);
		if (imageview != null && bitmap != null && !bitmap.isRecycled()) {
			imageview.setImageBitmap(bitmap);
		}
	}
}
