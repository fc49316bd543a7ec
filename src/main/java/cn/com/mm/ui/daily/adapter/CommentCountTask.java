/*
 * Fetches the article's comment details over HTTP for the adapter item's link id. It parses the
 * reply with the adapter's parser and posts a CommentCountUpdater to the handler.
 */
package cn.com.mm.ui.daily.adapter;

import android.content.Context;

import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.daily.model.ArticleDetail;

final class CommentCountTask implements Runnable {
    final EntryAdapter adapter;
    
    CommentCountTask(EntryAdapter entryAdapter) {
        adapter = entryAdapter;
    }
    
    @Override
    public final void run() {
        try {
            Context context = adapter.context;
            String url = "http://api.daily.example/api_app_ios_300.php?action=link_comment&linkid="+adapter.item.getLinkId();
            String result = HttpUtil.httpGet(url);
            // Null or empty replies end the task quietly; any exception, including one from
            // parsing, is swallowed, so the count text stays unchanged.
            if (result == null) return;
            if (result.equals("")) return;
            ArticleDetail detail = adapter.adParser.parseArticleDetail(result);
            if (detail != null) {
                adapter.handler.post(new CommentCountUpdater(this, detail));
            }
        } catch (Exception e) { }
    }
}
