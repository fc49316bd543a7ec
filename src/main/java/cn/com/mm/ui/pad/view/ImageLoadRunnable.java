/*
 * Fetches the bitmap for one page image of a MazViewGroup and hands it to the group's handler. It
 * looks up the ImageView tagged with the image URL, reuses an unrecycled bitmap from the shared
 * static bitmapCache or else loads one through ImageLoader and caches it, then posts
 * SetBitmapRunnable with that view and bitmap.
 */
package cn.com.mm.ui.pad.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.bean.PageImage;
import cn.com.mm.callback.ImageLoader;

final class ImageLoadRunnable implements Runnable {
    final MazViewGroup viewGroup;
    private final int position;

    ImageLoadRunnable(final MazViewGroup group, final int position) {
        viewGroup = group;
        this.position = position;
    }

    @Override
    public final void run() {
        // An out-of-range position does nothing, e.g. position 5 when there are 5 images.
        if (position >= 0 && position < viewGroup.images.size()) {
            final String url = ((PageImage) viewGroup.images.get(position)).imageUrl;
            final ImageView imageView =
                    (ImageView) viewGroup.findViewWithTag(url);
            Bitmap displayBitmap;
            if (MazViewGroup.bitmapCache != null && MazViewGroup.bitmapCache.containsKey(url)
                    && MazViewGroup.bitmapCache.get(url) != null
                    && !((Bitmap) MazViewGroup.bitmapCache.get(url)).isRecycled()) {
                displayBitmap = (Bitmap) MazViewGroup.bitmapCache.get(url);
            } else {
                viewGroup.getContext();
                final Bitmap loaded = ImageLoader.loadBitmap(url);
                displayBitmap = loaded;
                // A null or recycled result is not cached but is still posted, and
                // SetBitmapRunnable declines to set it; with no cache map the loaded bitmap is
                // used without caching.
                if (MazViewGroup.bitmapCache != null && loaded != null) {
                    displayBitmap = loaded;
                    if (!loaded.isRecycled()) {
                        MazViewGroup.bitmapCache
                                .put(url, loaded);
                        displayBitmap = loaded;
                    }
                }
            }
            viewGroup.handler
                    .post(new SetBitmapRunnable(this, imageView, displayBitmap));
        }
    }
}
