/*
 * Loads the photo page for the activity's article on its own thread, showing cached content first
 * and then the network copy. The cached text goes into pageTitle, is parsed into pics and shown
 * with setupPager. The fresh page is fetched with httpGet and, if it differs from the cache,
 * re-parsed, shown again and written back to the cache. Each cache read or write holds
 * MmUtils.dbLock only while opening, using and closing the DAO.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;
import com.mediapad.mmutils.MmUtils;

/**
 * Loads image page content from the cache and then from the network in a
 * background thread.
 */
final class PicSingleLoadThread extends Thread {
    final PicSingleAct activity;

    PicSingleLoadThread(PicSingleAct act) {
        this.activity = act;
    }

    @Override
    public final void run() {
        String pageUrl = this.activity.article.getUrl();
        // Without a page URL nothing is loaded.
        if (pageUrl != null) {
            // Load cached data first
            try {
                synchronized (MmUtils.dbLock) {
                    JsonCacheDao cache = new JsonCacheDao(true);
                    try {
                        this.activity.pageTitle = cache.getJson(pageUrl);
                    } finally {
                        cache.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.activity.pageTitle != null) {
                this.activity.pics = this.activity.loader
                        .parsePhotos(this.activity.pageTitle);
                this.activity.setupPager();
            }
            // A null fetch result keeps whatever the cache already showed.
            String pageHtml = HttpUtil.httpGet(pageUrl);
            if (pageHtml != null) {
                // Only the cached text is trimmed before comparing, so a cached "abc " matches a
                // fresh "abc", and the page is neither re-parsed nor re-saved.
                if (this.activity.pageTitle == null
                        || (this.activity.pageTitle != null
                                && !this.activity.pageTitle
                                .trim().equals(pageHtml))) {
                    this.activity.pics = this.activity.loader
                            .parsePhotos(pageHtml);
                    this.activity.setupPager();
                    try {
                        synchronized (MmUtils.dbLock) {
                            JsonCacheDao cache = new JsonCacheDao(false);
                            try {
                                cache.saveJson(pageUrl, pageHtml);
                            } finally {
                                cache.close();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
