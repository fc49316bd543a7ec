package cn.com.mm.ui.daily.activity;

/**
 * Runnable that triggers data loading in PriorActivity.
 */
final class PriorLoadRunnable implements Runnable {
    final PriorActivity activity;

    PriorLoadRunnable(PriorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PriorActivity.loadFirstPage(this.activity);
    }
}
