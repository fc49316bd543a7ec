/*
 * Saves the picture at the activity's current index into the download directory on a worker
 * thread. When a readable cached file, named by the MD5 hash of the URL, exists, it copies that
 * file. Otherwise it downloads the URL directly if the network is up. It reports the outcome by
 * posting one of four toast runnables to the activity's handler.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.bean.ImageItem;
import cn.com.mm.config.PathConfig;
import cn.com.mm.log.Md5Util;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.callback.ImageLoader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Copies cached image to the download directory.
 */
final class PicSingleImageDownloader implements Runnable {
    final PicSingleAct activity;

    PicSingleImageDownloader(PicSingleAct activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (ImageLoader.isSdCardMounted()) {
            // A null list, an index out of range or a null item makes it return silently, with no
            // toast.
            if (this.activity.pics == null
                    || this.activity.currentIndex < 0
                    || this.activity.currentIndex >= this.activity.pics.size()
                    || this.activity.pics.get(this.activity.currentIndex) == null)
                return;
            String url = ((ImageItem) this.activity.pics
                    .get(this.activity.currentIndex)).getUrl();
            String cachePath = PathConfig.imageDir + File.separator
                    + Md5Util.hash(url);
            // The file name is the text after the URL's last separator; for a URL ending in
            // /x/photo.jpg the target is downloadDir/photo.jpg.
            String destPath = PathConfig.downloadDir
                    + File.separator
                    + url.substring(url.lastIndexOf(File.separator) + 1);
            FileInputStream in = null;
            FileOutputStream out = null;
            boolean success = true;
            try {
                File cacheFile = new File(cachePath);
                File destFile = new File(destPath);
                if (cacheFile.exists() && cacheFile.canRead()) {
                    // An existing target is not overwritten, and the saved toast is still shown
                    // for it.
                    if (!destFile.exists()) {
                        String destDir = destPath.substring(0,
                                destPath.lastIndexOf(File.separator));
                        File dirFile = new File(destDir);
                        if (!dirFile.exists()) {
                            dirFile.mkdirs();
                        }
                        in = new FileInputStream(cacheFile);
                        out = new FileOutputStream(destFile);
                        byte[] buf = new byte[2048];
                        int count = 0;
                        // Copies in 2048-byte chunks; a 5000-byte file takes reads of 2048, 2048
                        // and 904 bytes before read returns -1 and the loop ends.
                        while ((count = in.read(buf)) > 0) {
                            out.write(buf, 0, count);
                        }
                    }
                } else if (!destFile.exists()) {
                    if (this.activity.activityHelper
                            .isNetworkAvailable()) {
                        HttpUtil.downloadFile(url, destPath);
                    } else {
                        this.activity.handler
                                .post(new NoNetworkToast(this));
                        success = false;
                    }
                }
                // success turns false only in the offline branch, which has already posted its own
                // toast.
                if (success) {
                    this.activity.handler
                            .post(new SavedToast(this, destPath));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The target is deleted only when the copy stream was opened; an exception from
                // downloadFile leaves out null, so nothing is deleted here.
                if (out != null) {
                    new File(destPath).delete();
                }
                this.activity.handler
                        .post(new DownloadFailedToast(this));
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            this.activity.handler.post(new NoSdCardToast(this));
        }
    }
}
