/*
 * Loads a list page in two passes on a background thread: first from the local JSON cache, then
 * from the network using the same key. Each pass parses featured articles and treats the first as
 * the page's lead album, which supplies the cover image and title. The rest are grouped into rows
 * for a CoverAdapter, and tasks are posted to the page's handler to apply the results. The network
 * pass redraws the title and cover only when they differ from what the cache pass showed, and it
 * writes the fresh JSON back to the cache.
 */
package cn.com.mm.ui.phone.home;

import android.content.Context;
import android.graphics.Bitmap;

import cn.com.mm.bean.AlbumBean;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.ui.phone.adapter.CoverAdapter;
import com.mediapad.mmutils.MmUtils;

import java.util.List;

final class MagazineLoadThread extends Thread {
    MagazineLoadThread(ListPageView pageView) {
        this.holder = pageView;
    }

    @Override
    public final void run() {
        List cachedList;
        Bitmap bitmap;
        String pageJson;
        // Cache access holds the shared dbLock, so it does not overlap the other DAO uses in this
        // package that lock the same object.
        synchronized (MmUtils.dbLock) {
            JsonCacheDao cacheDao = new JsonCacheDao(true);
            try {
                pageJson = cacheDao.getJson(holder.key);
            } finally {
                cacheDao.close();
            }
        }
        if (pageJson != null) {
            holder.items = holder.pageCache.parseFeaturedArticles(pageJson);
            if (holder.items != null) {
                // Requires a non-empty parse result: the first entry is the lead album. Its url
                // and title are kept so the network pass can compare against them.
                holder.pageInfo = (AlbumBean) holder.items.get(0);
                holder.url = holder.pageInfo.getImageUrl();
                holder.emptyText = holder.pageInfo.getTitle();
                holder.handler.post(new SetSummaryTask(this));
                if (holder.url != null) {
                    bitmap = ImageLoader.loadBitmap(holder.url);
                    if (!(bitmap == null || bitmap.isRecycled())) {
                        holder.handler.post(new ShowCoverTask(this, bitmap));
                    }
                }
                // Removing the lead leaves only the entries shown as rows. For example, 7 parsed
                // items become 6 for splitIntoRows.
                holder.items.remove(0);
                cachedList = ListPageView.splitIntoRows(holder.items);
                if (!(cachedList == null || cachedList.isEmpty())) {
                    holder.adapter = new CoverAdapter(holder.context, cachedList, holder.listView);
                    holder.handler.post(new SetListAdapterTask(this));
                }
            }
        }
        Context context = holder.context;
        // The network pass runs even after a cache hit, so the cached page appears first and is
        // then updated.
        String networkJson = HttpUtil.httpGet(holder.key);
        if (networkJson != null) {
            holder.items = holder.pageCache.parseFeaturedArticles(networkJson);
            if (holder.items != null) {
                holder.pageInfo = (AlbumBean) holder.items.get(0);
                String networkImageUrl = holder.pageInfo.getImageUrl();
                String networkTitle = holder.pageInfo.getTitle();
                // Compared with the cached title held in emptyText, so an unchanged title is not
                // posted again.
                if (networkTitle != null && !networkTitle.equals(holder.emptyText)) {
                    holder.handler.post(new SetTextTask(this, networkTitle));
                }
                if (networkImageUrl != null && !networkImageUrl.equals(holder.url)) {
                    bitmap = ImageLoader.loadBitmap(networkImageUrl);
                    if (!(bitmap == null || bitmap.isRecycled())) {
                        holder.handler.post(new ShowImageTask(this, bitmap));
                    }
                }
                holder.items.remove(0);
                cachedList = ListPageView.splitIntoRows(holder.items);
                if (!(cachedList == null || cachedList.isEmpty())) {
                    holder.adapter = new CoverAdapter(holder.context, cachedList, holder.listView);
                    holder.handler.post(new SetGalleryAdapterTask(this));
                }
                // The JSON is saved only when it parsed to a non-null list, so a response that
                // fails to parse does not replace the cache entry.
                synchronized (MmUtils.dbLock) {
                    JsonCacheDao sbCacheDao = new JsonCacheDao(false);
                    try {
                        sbCacheDao.saveJson(holder.key, networkJson);
                    } finally {
                        sbCacheDao.close();
                    }
                }
            }
        }
    }

    final ListPageView holder;
}
