/*
 * Shows a finished bitmap on whichever ImageView in owner.container is tagged with its URL.
 */
package cn.com.mm.ui.phone.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.callback.BitmapCallback;

final class ViewImageCallback implements BitmapCallback
{
    final CoverAdapter owner;

    ViewImageCallback(CoverAdapter owner)
    {
        this.owner = owner;
    }

    public final void onBitmapSaved(Bitmap bitmap, String urlStr)
    {
        ImageView iv= (ImageView)owner.container.findViewWithTag(urlStr);
        // A missing view or a recycled bitmap leaves the display unchanged.
        if (iv != null && bitmap != null && !bitmap.isRecycled())
            iv.setImageBitmap(bitmap);
    }
}
