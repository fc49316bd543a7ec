/*
 * Load callback that shows a finished bitmap on the view in owner.container whose tag equals the
 * URL.
 */
package cn.com.mm.ui.phone.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.callback.BitmapCallback;

final class TagImageCallback implements BitmapCallback
{
	
	final CoverAdapter owner;

    TagImageCallback(CoverAdapter owner)
    {
        this.owner = owner;
    }

    public final void onBitmapSaved(Bitmap bitmap, String urlStr)
    {
    	
        ImageView iv= (ImageView)owner.container.findViewWithTag(urlStr);

        // When no view matches or the bitmap is recycled, nothing is set.
        if (iv != null && bitmap != null && !bitmap.isRecycled())
            iv.setImageBitmap(bitmap);
    }
	
}
