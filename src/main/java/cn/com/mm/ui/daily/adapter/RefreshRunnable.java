/*
 * Calls recycleDocument and then afterPageLoaded on the adapter, in that order.
 */
package cn.com.mm.ui.daily.adapter;

final class RefreshRunnable implements Runnable {
    final EntryAdapter adapter;
    
    RefreshRunnable(EntryAdapter entryAdapter) {
        adapter = entryAdapter;
    }
    
    @Override
    public final void run() {
        adapter.recycleDocument();
        adapter.afterPageLoaded();
    }
}
