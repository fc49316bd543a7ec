/*
 * On reconnect, starts a first-page load on a new thread when the item list is null or empty;
 * otherwise it only asks an existing adapter to redraw its current items.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.receiver.ConnectivityListener;

/**
 * Listens for connectivity changes to initiate data loading.
 */
final class PriorDataChangeListener implements ConnectivityListener {
    final PriorActivity activity;

    PriorDataChangeListener(PriorActivity act) {
        this.activity = act;
    }

    @Override
    public final void onConnected() {
        if (this.activity.items == null
                || this.activity.items.size() == 0) {
            new Thread(new PriorDataReloader(this))
                    .start();
        } else if (this.activity.adapter != null) {
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
