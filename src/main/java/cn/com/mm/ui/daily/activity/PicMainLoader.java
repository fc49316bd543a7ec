/*
 * Fills the album list on its own thread. It first reads the cached album response under the
 * shared database lock, and parses and shows it if it yields any entries. It then always calls
 * loadAlbum for a fresh load, whether or not the cache had data.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.cache.JsonCacheDao;
import com.mediapad.mmutils.MmUtils;

/**
 * Initialization and data loading for the album list activity.
 */
final class PicMainLoader extends Thread {
    final PicMainAct activity;

    PicMainLoader(PicMainAct act) {
        this.activity = act;
    }

    @Override
    public final void run() {
        try {
            // MmUtils.dbLock serialises cache access with the other loaders, and the finally block
            // closes the DAO even when getJson throws.
            synchronized (MmUtils.dbLock) {
                JsonCacheDao cache = new JsonCacheDao(true);
                try {
                    this.activity.albumUrl = cache
                            .getJson("http://www.photoalbum.example/album_xml.php");
                } finally {
                    cache.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parse and display cached data
        if (this.activity.albumUrl != null) {
            this.activity.picList = this.activity.albumLoader
                    .parseFeaturedArticles(this.activity.albumUrl);
            if (this.activity.picList != null
                    && !this.activity.picList.isEmpty()) {
                this.activity.refreshList();
            }
        }
        // Reload the album list
        this.activity.loadAlbum();
    }
}
