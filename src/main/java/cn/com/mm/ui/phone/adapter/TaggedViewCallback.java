/*
 * Puts a loaded bitmap on the ImageView in owner.container that is tagged with the bitmap's URL.
 */
package cn.com.mm.ui.phone.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.callback.BitmapCallback;

final class TaggedViewCallback implements BitmapCallback{
	
	final CoverAdapter owner;

    TaggedViewCallback(CoverAdapter owner)
    {
        this.owner = owner;
    }

	@Override
	public void onBitmapSaved(Bitmap bitmap, String urlStr) {
		ImageView iv = (ImageView)owner.container.findViewWithTag(urlStr);
		// This is skipped when no view carries the tag or the bitmap is recycled.
		if(iv!=null && bitmap!=null && !bitmap.isRecycled()){
			iv.setImageBitmap(bitmap);
		}
		
	}
}
