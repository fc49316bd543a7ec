/*
 * Posted by the image downloader when no SD card is mounted, before any file work starts; it shows
 * a short centred toast asking the user to insert an SD card.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows "no SD card" toast on failed image download.
 */
final class NoSdCardToast implements Runnable {
    final PicSingleImageDownloader owner;

    NoSdCardToast(PicSingleImageDownloader downloader) {
        this.owner = downloader;
    }

    @Override
    public final void run() {
        Toast t = Toast.makeText(this.owner.activity,
                "无法下载,请确认设备已插入SD卡", Toast.LENGTH_SHORT);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }
}
