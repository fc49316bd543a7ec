package cn.com.mm.ui.daily.activity;

/**
 * Runnable that triggers loading of prior detail data.
 */
final class PriorDetailLoadRunnable implements Runnable {
    final PriorDetailActivity activity;

    PriorDetailLoadRunnable(PriorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PriorDetailActivity.loadCatalogue(this.activity);
    }
}
