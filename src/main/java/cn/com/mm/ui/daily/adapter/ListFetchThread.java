/*
 * Runs on its own thread to show cached comments first and then load fresh data. Under the shared
 * database lock, it reads the cached JSON for the adapter's comment URL into cachedJson. It parses
 * the comments, builds a DailyAdapter and posts it to the list through SetAdapterRunnable, then
 * calls loadItemDetails and loadCommentList. Nothing happens when commentUrl is null.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

import cn.com.mm.cache.JsonCacheDao;

import com.mediapad.mmutils.MmUtils;

final class ListFetchThread extends Thread {
    final EntryAdapter adapter;
    
    ListFetchThread(EntryAdapter entryAdapter) {
        adapter = entryAdapter;
    }
    
    @Override
    public final void run() {
        try {
        	String commentUrl = adapter.commentUrl;
            if (commentUrl != null) {
                try {
                // dbLock serializes this read with the cache write in ListLoadTask.
                synchronized (MmUtils.dbLock) {
                    JsonCacheDao cacheDao = new JsonCacheDao(true);
                    // cachedJson is kept on the adapter so ListLoadTask can compare the network
                    // reply with it.
                    adapter.cachedJson = cacheDao.getJson(adapter.commentUrl);
                    cacheDao.close();
                }
                if (adapter.cachedJson != null) {
                    adapter.items = adapter.adParser.parseComments(adapter.cachedJson);
                    if (adapter.items != null && adapter.items.size() > 0) {
                        adapter.items.size();
                        DailyAdapter dailyAdapter = new DailyAdapter(adapter.context, adapter.handler, null, adapter.item.getLinkId(), adapter.items, adapter.viewHolder.commentList, true, new ListFetchCallback(this));
                        adapter.handler.post(new SetAdapterRunnable(this, dailyAdapter));
                    } else {
                        // A cached copy that yields no comments hides the list, on the main thread.
                        final View commentList = adapter.viewHolder.commentList;
                        adapter.handler.post(new Runnable() {
                            public void run() {
                                commentList.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These calls still run when the cache read or parse failed, because that
                // exception is caught just above.
                adapter.loadItemDetails();
                adapter.loadCommentList();
            }
        } catch(Exception e) { 
        	e.printStackTrace(); 
        }
    }
}
