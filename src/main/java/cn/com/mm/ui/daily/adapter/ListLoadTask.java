/*
 * Fetches the comment list from commentUrl on whatever thread runs it. It rebuilds the list
 * adapter when the reply differs from the cached copy and saves the reply to the cache under
 * dbLock.
 */
package cn.com.mm.ui.daily.adapter;

import android.content.Context;

import cn.com.mm.net.HttpUtil;
import cn.com.mm.cache.JsonCacheDao;

import com.mediapad.mmutils.MmUtils;

final class ListLoadTask implements Runnable {
    final EntryAdapter adapter;
    
    ListLoadTask(EntryAdapter entryAdapter) {
        adapter = entryAdapter;
    }
    
    @Override
    public final void run() {
        Context context = adapter.context;
        String url = adapter.commentUrl;
        String result = HttpUtil.httpGet(url);
        // Proceeds when nothing was cached, or when the trimmed cache differs
        // from the reply. An identical reply skips both the rebuild and the save.
        if (result != null && (adapter.cachedJson == null || !adapter.cachedJson.trim().equals(result))) {
            // A parse that gives no comments leaves the current list as it is, but the reply is
            // still saved.
            adapter.items = adapter.adParser.parseComments(result);
            if (adapter.items != null && adapter.items.size() > 0) {
                adapter.items.size();
                DailyAdapter dailyAdapter = new DailyAdapter(adapter.context, adapter.handler, null, adapter.item.getLinkId(), adapter.items, adapter.viewHolder.commentList, true, new ListLoadCallback(this));
                // SetAdapterTask sets the new list adapter 200 ms later and checks the holder
                // first.
                adapter.handler.postDelayed(new SetAdapterTask(this, dailyAdapter), 200L);
            }
            try {
                synchronized (MmUtils.dbLock) {
                    JsonCacheDao cacheDao = new JsonCacheDao(false);
                    cacheDao.saveJson(adapter.commentUrl, result);
                    cacheDao.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
