/*
 * Marks the logo-screen ad as ready to show when a usable bitmap arrives: a non-null bitmap that
 * is not recycled sets LogoActivity.showAd, and the result string is ignored.
 */
package cn.com.mm.ui;

import android.graphics.Bitmap;

import cn.com.mm.callback.BitmapCallback;

final class LogoImageCallback implements BitmapCallback
{
    final ImageLoadTask outer;
    
    LogoImageCallback(ImageLoadTask outer)
    {
        this.outer = outer;
    }

    @Override
    public final void onBitmapSaved(Bitmap bitmap, String result)
    {
        if(bitmap != null && !bitmap.isRecycled())
            LogoActivity.showAd = true;
    }
}
