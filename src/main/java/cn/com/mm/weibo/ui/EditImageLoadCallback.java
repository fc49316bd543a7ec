/*
 * Receives the bitmap from the loader's asynchronous load and shows it in the edit screen's
 * preview view. A null or recycled bitmap is ignored.
 */
package cn.com.mm.weibo.ui;

import android.graphics.Bitmap;

import cn.com.mm.callback.BitmapCallback;

final class EditImageLoadCallback implements BitmapCallback {
    final EditImageSetupTask setup;

    EditImageLoadCallback(EditImageSetupTask setup) {
        this.setup = setup;
    }

    @Override 
    public final void onBitmapSaved(Bitmap bitmap, String url) {
        synchronized (this) {
            if (bitmap != null && !bitmap.isRecycled()) {
                setup.task.activity.previewImage.setImageBitmap(bitmap);
            }
        }
    }
}
