package cn.com.mm.ui.daily.activity;

/**
 * Runnable that reloads prior articles data in background.
 */
final class PriorDataReloader implements Runnable {
    final PriorDataChangeListener owner;

    PriorDataReloader(PriorDataChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PriorActivity.loadFirstPage(this.owner.activity);
    }
}
