/*
 * Posted by the image downloader when the picture is neither cached nor already saved and no
 * network is available; it shows a short centred toast asking the user to check the network.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows "no network" toast on failed image download.
 */
final class NoNetworkToast implements Runnable {
    final PicSingleImageDownloader owner;

    NoNetworkToast(PicSingleImageDownloader downloader) {
        this.owner = downloader;
    }

    @Override
    public final void run() {
        Toast t = Toast.makeText(this.owner.activity,
                "无法下载,请确认网络状态", Toast.LENGTH_SHORT);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }
}
