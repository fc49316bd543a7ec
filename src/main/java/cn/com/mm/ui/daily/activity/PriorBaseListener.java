package cn.com.mm.ui.daily.activity;

import cn.com.mm.listener.EndlessScrollListener;

/**
 * Endless scroll listener that triggers loading the next page.
 */
final class PriorBaseListener extends EndlessScrollListener {
    final PriorActivity activity;

    PriorBaseListener(PriorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        this.activity.loadNextPage();
    }
}
