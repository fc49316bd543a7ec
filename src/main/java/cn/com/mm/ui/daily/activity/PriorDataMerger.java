package cn.com.mm.ui.daily.activity;

/**
 * Merges new data into the list and refreshes the adapter.
 */
final class PriorDataMerger implements Runnable {
    final PriorActivity activity;

    PriorDataMerger(PriorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.items.addAll(this.activity.newItems);
        this.activity.adapter.notifyDataSetChanged();
    }
}
