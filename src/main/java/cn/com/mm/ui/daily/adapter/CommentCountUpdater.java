/*
 * Runs on the adapter's handler and writes the parsed comment count, in parentheses, into the
 * holder's count text.
 */
package cn.com.mm.ui.daily.adapter;

import cn.com.mm.ui.daily.model.ArticleDetail;

final class CommentCountUpdater implements Runnable {
    final CommentCountTask task;
    private final ArticleDetail info;
    
    CommentCountUpdater(CommentCountTask countTask, ArticleDetail detail) {
        task = countTask;
        info = detail;
    }
    
    @Override
    public final void run() {
        // A null or empty count shows "(0)"; a count of 12 shows "(12)".
        if (info.commentCount == null || info.commentCount.equals(""))
            task.adapter.viewHolder.commentCountText.setText("(0)");
        else
            task.adapter.viewHolder.commentCountText.setText("("+info.commentCount+")");
    }
}
