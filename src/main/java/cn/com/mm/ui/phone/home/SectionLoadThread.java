/*
 * Initial load for a home section. It reads the cached JSON under dbLock and shows it in the
 * gallery. Only when no cache entry exists does it fetch from the network, show that result and
 * store it. A cache hit never leads to a network fetch in this thread.
 */
package cn.com.mm.ui.phone.home;

import android.content.Context;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.phone.view.gallery.MagazineGalleryAdapter;
import com.mediapad.mmutils.MmUtils;

final class SectionLoadThread extends Thread
{
    SectionLoadThread(HomeSectionView sectionView)
    {
        this.section = sectionView;
    }

    @Override
    public final void run()
    {
        String sectionJson;
        synchronized (MmUtils.dbLock)
        {
            JsonCacheDao cacheDao = new JsonCacheDao(true);
            try {
                sectionJson = cacheDao.getJson(this.section.cacheKey);
            } finally {
                cacheDao.close();
            }
        }
        // A cached entry that parses to null or to an empty list still counts as a hit. The
        // network branch below is then skipped, and the loading view stays.
        if (sectionJson != null) {

            this.section.items = this.section.parser.parseSerials(sectionJson);
            if ((this.section.items != null) && (!this.section.items.isEmpty())) {
                this.section.galleryAdapter = new MagazineGalleryAdapter(this.section.context, this.section.items, this.section.itemGallery);
                this.section.handler.post(new ShowGalleryTask(this));
            }
        }
        if (sectionJson == null) {
            Context context = this.section.context;
            String networkResult = HttpUtil.httpGet(this.section.cacheKey);
            if (networkResult != null) {
                this.section.items = this.section.parser.parseSerials(networkResult);
                if ((this.section.items != null) && (!this.section.items.isEmpty())) {
                    this.section.galleryAdapter = new MagazineGalleryAdapter(this.section.context, this.section.items, this.section.itemGallery);
                    this.section.handler.post(new ShowGalleryFallbackTask(this));
                    synchronized (MmUtils.dbLock)
                    {
                        JsonCacheDao cacheDao = new JsonCacheDao(false);
                        try {
                            cacheDao.saveJson(this.section.cacheKey, networkResult);
                        } finally {
                            cacheDao.close();
                        }
                    }
                }
            }
        }
    }

    final HomeSectionView section;
}
