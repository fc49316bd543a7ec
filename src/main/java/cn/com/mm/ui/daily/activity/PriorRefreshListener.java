/*
 * Each onComplete call creates and runs a new PriorLoadTask, since one AsyncTask object cannot be
 * executed twice.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.ui.pad.view.ActionListener;

/**
 * Refresh action listener for prior activity.
 */
final class PriorRefreshListener implements ActionListener {
    final PriorActivity activity;

    PriorRefreshListener(PriorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        new PriorLoadTask(this.activity, (byte) 0)
                .execute(new Void[0]);
    }
}
