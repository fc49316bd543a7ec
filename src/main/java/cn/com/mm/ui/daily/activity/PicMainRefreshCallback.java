/*
 * Endless-scroll listener whose onLoadMore callback simply delegates to PicMainAct.loadMore, so
 * the paging logic stays in the activity.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.listener.EndlessScrollListener;

final class PicMainRefreshCallback extends EndlessScrollListener {
    final PicMainAct activity;

    PicMainRefreshCallback(PicMainAct picMainAct)
    {
        activity = picMainAct;
    }

    @Override
    public final void onLoadMore()
    {
        activity.loadMore();
    }
}
