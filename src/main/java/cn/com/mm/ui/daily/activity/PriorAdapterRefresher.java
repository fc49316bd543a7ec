/*
 * Hides the list adapter's footer on the UI thread; any exception, such as one from an adapter not
 * yet created, is only logged.
 */
package cn.com.mm.ui.daily.activity;

/**
 * Runnable that refreshes the list adapter.
 */
final class PriorAdapterRefresher implements Runnable {
    final PriorActivity activity;

    PriorAdapterRefresher(PriorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            this.activity.adapter.hideFooter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
