/*
 * Posted by the image downloader after a save, it shows a long centred toast with a fixed prefix
 * followed by the saved file's full path.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows "saved" toast after image download succeeds.
 */
final class SavedToast implements Runnable {
    final PicSingleImageDownloader owner;
    private final String path;

    SavedToast(PicSingleImageDownloader downloader, String path) {
        this.owner = downloader;
        this.path = path;
    }

    @Override
    public final void run() {
        Toast t = Toast.makeText(this.owner.activity, "图片已下载到"
                + this.path, Toast.LENGTH_LONG);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }
}
