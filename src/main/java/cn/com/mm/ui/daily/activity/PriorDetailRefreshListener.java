/*
 * Starts a new load task on each completion callback, because an AsyncTask instance can execute
 * only once.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.ui.pad.view.ActionListener;

/**
 * Refresh action listener for prior detail activity.
 */
final class PriorDetailRefreshListener implements ActionListener {
    final PriorDetailActivity activity;

    PriorDetailRefreshListener(PriorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        new PriorDetailLoadTask(this.activity, (byte) 0)
                .execute(new Void[0]);
    }
}
