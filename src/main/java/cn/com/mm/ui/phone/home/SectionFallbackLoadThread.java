/*
 * Reloads a home section straight from the network, bypassing the cache. It then shows the gallery
 * and stores the response as the new cached JSON.
 */
package cn.com.mm.ui.phone.home;

import android.content.Context;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.phone.view.gallery.MagazineGalleryAdapter;
import com.mediapad.mmutils.MmUtils;

final class SectionFallbackLoadThread extends Thread
{
    SectionFallbackLoadThread(HomeSectionView sectionView)
    {
        this.section = sectionView;
    }

    @Override
    public final void run()
    {
        Context context = this.section.context;
        String networkResult = HttpUtil.httpGet(this.section.cacheKey);
        if (networkResult != null) {
            this.section.items = this.section.parser.parseSerials(networkResult);
            // A null or empty parse leaves the loading view on screen and the cache unchanged,
            // although items has already been replaced by that result.
            if ((this.section.items != null) && (!this.section.items.isEmpty())) {
                this.section.galleryAdapter = new MagazineGalleryAdapter(this.section.context, this.section.items, this.section.itemGallery);
                // The gallery is posted before the cache write, so displaying it does not wait on
                // the database lock.
                this.section.handler.post(new ShowGalleryResultTask(this));
                synchronized (MmUtils.dbLock)
                {
                    JsonCacheDao cacheDao = new JsonCacheDao(false);
                    try
                    {
                        cacheDao.saveJson(this.section.cacheKey, networkResult);
                    }
                    finally
                    {
                        cacheDao.close();
                    }
                }
            }
        }
    }

    final HomeSectionView section;
}
