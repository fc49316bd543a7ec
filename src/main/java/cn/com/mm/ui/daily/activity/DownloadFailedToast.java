/*
 * Posted to the UI thread by the image downloader after an exception, it shows a short centred
 * toast asking the user to retry the download.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows "download failed" toast on error.
 */
final class DownloadFailedToast implements Runnable {
    final PicSingleImageDownloader owner;

    DownloadFailedToast(PicSingleImageDownloader downloader) {
        this.owner = downloader;
    }

    @Override
    public final void run() {
        Toast t = Toast.makeText(this.owner.activity, "下载失败,请重试", Toast.LENGTH_SHORT);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }
}
