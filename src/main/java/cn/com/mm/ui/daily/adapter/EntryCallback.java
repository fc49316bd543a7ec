/*
 * Callbacks that the entry adapter's listeners, tasks and web client call on their owner.
 */
package cn.com.mm.ui.daily.adapter;

import cn.com.mm.bean.Article;

public interface EntryCallback {
    void onRefresh();
    void setLoading(boolean isloading);
    void onImageClick(Article article, String link);
    void onCommentClick();
}
