package cn.com.mm.ui.daily.adapter;

/**
 * When the list built from cache calls onTap, this asks the entry callback to refresh.
 */
final class ListFetchCallback implements TapListener {
    final ListFetchThread thread;
    
    ListFetchCallback(ListFetchThread fetchThread) {
        thread = fetchThread;
    }
    
    @Override
    public final void onTap() {
        thread.adapter.callback.onRefresh();
    }
}
